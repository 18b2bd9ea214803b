package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.openingBid.
internal val openingBidField = ItemListing::openingBid
