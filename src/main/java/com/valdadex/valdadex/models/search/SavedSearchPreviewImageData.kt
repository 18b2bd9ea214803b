/*
 * Immutable snapshot of a preview image; every field is nullable and defaults to null.
 */
package com.valdadex.valdadex.models.search

data class SavedSearchPreviewImageData(
    val listingId: Int? = null,
    val savedSearchId: Int? = null,
    val url: String? = null,
    val listingTitle: String? = null
)
