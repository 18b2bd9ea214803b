package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.markedAsClosingSoon.
internal val markedAsClosingSoonField = ItemListing::markedAsClosingSoon
