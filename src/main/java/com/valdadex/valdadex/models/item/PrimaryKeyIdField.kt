package com.valdadex.valdadex.models.item

// Mutable reference to the primary key ItemListing.id.
internal val primaryKeyIdField = ItemListing::id
