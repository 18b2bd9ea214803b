package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.isWackoLimitReached.
internal val wackoLimitReachedField = ItemListing::isWackoLimitReached
