package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.maxBid.
internal val maxBidField = ItemListing::maxBid
