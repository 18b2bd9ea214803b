/*
 * Converts stored saved-search preview images into plain data values, and builds new ones inside a
 * write scope before copying them into the store.
 */
package com.valdadex.valdadex.models.search

import realm.RealmWriteScope
import realm.WriteMode

/**
 * Arguments are positional, so their order must match the data class constructor's order.
 */
fun SavedSearchPreviewImage.asDataClass(): SavedSearchPreviewImageData {
    return SavedSearchPreviewImageData(
        listingId,
        savedSearchId,
        url,
        listingTitle
    )
}

fun RealmWriteScope.savedSearchPreviewImage(
    index: Int,
    listingId: Int,
    savedSearchId: Int,
    url: String?,
    listingTitle: String?
): SavedSearchPreviewImage =
    copyToRealm(
        SavedSearchPreviewImage().apply {
            // The id joins the decimal digits of index and savedSearchId, e.g. index 2 and
            // savedSearchId 15 give "215".
            id = "" + index + savedSearchId
            this.listingId = listingId
            this.savedSearchId = savedSearchId
            this.url = url
            this.listingTitle = listingTitle
        }, WriteMode.ALL
    )
