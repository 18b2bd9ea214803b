package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.searchResultOriginString.
internal val searchResultOriginStringField = ItemListing::searchResultOriginString
