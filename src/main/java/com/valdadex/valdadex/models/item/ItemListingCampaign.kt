/*
 * Realm-persisted campaign keyed by campaignId; it counts as empty only when all three strings are
 * empty, which is their default.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class ItemListingCampaign() : RealmObject {
    @PrimaryKey
    var campaignId: String = ""

    var description: String = ""

    var logoImageURL: String = ""

    fun isEmpty(): Boolean = campaignId.isEmpty() && description.isEmpty() && logoImageURL.isEmpty()
    fun isNotEmpty(): Boolean = !isEmpty()
}
