package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.bidCount.
internal val bidCountField = ItemListing::bidCount
