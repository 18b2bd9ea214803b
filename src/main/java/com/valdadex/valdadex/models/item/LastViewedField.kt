package com.valdadex.valdadex.models.item

// Mutable reference to the stored _lastViewed instant, bound to this listing.
internal fun ItemListing.lastViewedField() = this::_lastViewed
