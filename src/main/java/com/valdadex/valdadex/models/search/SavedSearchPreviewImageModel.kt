package com.valdadex.valdadex.models.search

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** A listing image shown on a saved search (see SavedSearchPreviewImage.kt). */
class SavedSearchPreviewImage : RealmObject {
    @PrimaryKey
    var id: String = ""
    var listingId: Int = 0
    var savedSearchId: Int = 0
    var url: String? = null
    var listingTitle: String? = null
}
