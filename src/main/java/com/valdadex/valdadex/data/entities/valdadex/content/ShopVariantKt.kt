/*
 * Builds ShopVariant records from JSON inside a Realm write transaction. The single-object form
 * fills id, title and the nested listing, then stores the result. The array form runs every
 * element through it and drops the nulls.
 */
package com.valdadex.valdadex.data.entities.valdadex.content

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import push.UserEligibility as AccountManager
import com.valdadex.valdadex.models.item.itemListingFromJson
import api.GsonArrayWrapper
import api.GsonObjectWrapper

fun MutableRealm.shopVariant(json: GsonObjectWrapper?, accountManager: AccountManager): ShopVariant? {

    if (json == null) return null

    // UpdatePolicy.ALL overwrites a stored variant with the same id rather than failing on the
    // duplicate primary key.
    return copyToRealm(ShopVariant().apply {
        id = json.getInt("id")
        title = json.getString("title")
        listing = this@shopVariant.itemListingFromJson(
            accountManager,
            json.getSafeObject("listing")
        )
    }, updatePolicy = UpdatePolicy.ALL)
}

fun MutableRealm.shopVariant(json: GsonArrayWrapper, accountManager: AccountManager): List<ShopVariant> {
    return json.objects().mapNotNull { obj -> shopVariant(obj, accountManager) }
}
