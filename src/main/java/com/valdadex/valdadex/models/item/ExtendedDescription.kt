package com.valdadex.valdadex.models.item

import realm.RealmWriteScope
import realm.WriteMode
import api.ApiTools
import api.GsonObjectWrapper
import app.text2.TextUtils2

fun RealmWriteScope.extendedDescription(itemListing: ItemListing?, json: GsonObjectWrapper?): ExtendedDescription? {

    if (json == null) return null
    if (itemListing == null) return null

    val timeStamp = json.getString("date")

    // The date forms part of the id, so without it nothing is stored.
    if (TextUtils2.isBlankOrNull(timeStamp)) return null

    // For example, listing 42 with date 2020 gives 42_2020; a repeat of the same listing and date
    // reuses that id.
    val extendedDescriptionId = itemListing.getId().toString() + "_" + timeStamp

    val extendedDescription = ExtendedDescription()
    extendedDescription.descriptionId = extendedDescriptionId
    extendedDescription.itemListing = itemListing
    extendedDescription.description = json.getString("description")
    extendedDescription.dateAdded = ApiTools.parseDate(timeStamp)

    return copyToRealm(extendedDescription, WriteMode.ALL)
}
