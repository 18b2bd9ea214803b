package com.valdadex.valdadex.models.item

// Mutable reference to the stored _endDate instant, bound to this listing.
internal fun ItemListing.endDateField() = this::_endDate
