package com.valdadex.valdadex.models.item

// Mutable reference to the stored _startDate instant, bound to this listing.
internal fun ItemListing.startDateField() = this::_startDate
