package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.data.entities.valdadex.listing.description.AdditionalDescription
import delegates.nullableInstant
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

class ExtendedDescription : RealmObject {

    @PrimaryKey
    var descriptionId: String? = null
    var description: String? = null
    /**
     * Defaults to when this object is created; Realm persists this field, and dateAdded reads and
     * writes it as a Date.
     */
    private var _dateAdded: RealmInstant? = RealmInstant.now()
    var itemListing: ItemListing? = null

    // Stored as a RealmInstant in _dateAdded and exposed as a Date
    @Ignore
    var dateAdded: Date? by nullableInstant(::_dateAdded)

    /**
     * Passes the nullable fields through unchanged; itemListing is not carried over.
     */
    fun toAdditionalDescription(): AdditionalDescription {
        return AdditionalDescription(
            descriptionId,
            description,
            dateAdded
        )
    }

}
