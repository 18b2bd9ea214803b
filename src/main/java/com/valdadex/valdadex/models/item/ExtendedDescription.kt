/*
 * Builds a stored description entry for an item listing from a JSON object, and turns a stored
 * entry back into an AdditionalDescription. The helper reads the date and description fields and
 * forms the primary key from the listing id and the date text. It then writes the entry in the
 * caller's write scope, and toAdditionalDescription copies the id, text and date out.
 */
package com.valdadex.valdadex.models.item

import realm.RealmWriteScope
import realm.WriteMode
import api.ApiTools
import api.GsonObjectWrapper
import app.text2.TextUtils2
import com.valdadex.valdadex.data.entities.valdadex.listing.description.AdditionalDescription
import app.realm.util.nullableInstant
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

fun RealmWriteScope.extendedDescription(itemListing: ItemListing?, json: GsonObjectWrapper?): ExtendedDescription? {

    if (json == null) return null
    if (itemListing == null) return null

    val timeStamp = json.getString("date")

    // Without date text there is no key to build, so no entry is made.
    if (TextUtils2.isBlankOrNull(timeStamp)) return null

    // Listing id 42 with date text T gives key 42_T, so one listing and date map to one key.
    val extendedDescriptionId = itemListing.id.toString() + "_" + timeStamp

    val extendedDescription = ExtendedDescription()
    extendedDescription.descriptionId = extendedDescriptionId
    extendedDescription.itemListing = itemListing
    extendedDescription.description = json.getString("description")
    // The date text is parsed into dateAdded, replacing the construction-time default.
    extendedDescription.dateAdded = ApiTools.parseDate(timeStamp)

    return copyToRealm(extendedDescription, WriteMode.ALL)
}

class ExtendedDescription : RealmObject {

    @PrimaryKey
    var descriptionId: String? = null
    var description: String? = null
    private var _dateAdded: RealmInstant? = RealmInstant.now()
    var itemListing: ItemListing? = null

    // Stored as a RealmInstant in _dateAdded and exposed as a Date
    @Ignore
    var dateAdded: Date? by nullableInstant(::_dateAdded)

    fun toAdditionalDescription(): AdditionalDescription {
        return AdditionalDescription(
            descriptionId,
            description,
            dateAdded
        )
    }

}
