package com.valdadex.valdadex.models.selling.sold

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** A service point a parcel is handed in at (see CollectionPointKt). */
class CollectionPoint : RealmObject {
    @PrimaryKey
    var id: String = ""
    var displayName: String? = null
    var streetName: String? = null
    var town: String? = null
    var zipCode: String? = null
    var countryCode: String? = null
}
