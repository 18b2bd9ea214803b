package com.valdadex.valdadex.models.item

// Mutable reference to the stored _updatedAt instant, bound to this listing.
internal fun ItemListing.updatedAtField() = this::_updatedAt
