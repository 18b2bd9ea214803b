package com.valdadex.valdadex.models.item

// Mutable reference to ItemListing.page.
internal val pageField = ItemListing::page
