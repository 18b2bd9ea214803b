/*
 * Realm-persisted shop variant keyed by an integer id, holding a title and an optional linked
 * listing.
 */
package com.valdadex.valdadex.data.entities.valdadex.content

import io.realm.kotlin.types.RealmObject
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.types.annotations.PrimaryKey

open class ShopVariant : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title = ""
    var listing: ItemListing? = null
}
