package com.valdadex.valdadex.models.item

// Mutable reference to the stored _addedToFavourites instant, bound to this listing.
internal fun ItemListing.addedToFavouritesField() = this::_addedToFavourites
