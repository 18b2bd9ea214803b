/*
 * Stores a pair of shipping link strings as a Realm object keyed by the tracking link, and builds
 * one from JSON with an upsert.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import api.GsonObjectWrapper

class PurchaseExternalLinks : RealmObject {
    @PrimaryKey
    var trackShipping: String = ""
    var claimShipping: String? = null
}

fun MutableRealm.purchaseExternalLinks(json: GsonObjectWrapper): PurchaseExternalLinks? {
    if (json.size() == 0) return null

    // Both keys must be present; if either is missing, null is returned and nothing is written.
    val trackShipping = json.getStringOrFallback("trackShipping", null) ?: return null
    val claimShipping = json.getStringOrFallback("claimShipping", null) ?: return null

    return copyToRealm(PurchaseExternalLinks().apply {
        this.trackShipping = trackShipping
        this.claimShipping = claimShipping
    }, UpdatePolicy.ALL)
}
