/*
 * Upserts a PurchaseDispute parsed from JSON inside a Realm write transaction, overwriting any
 * stored dispute with the same link.
 */
@file:JvmName("PurchaseDisputeKt")

package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.GsonObjectWrapper

fun MutableRealm.purchaseDispute(json: GsonObjectWrapper): PurchaseDispute? {
    // Without a link there is no primary key, so nothing is stored and null is returned.
    val valdadexLink = json.getStringOrFallback("valdadexLink", null) ?: return null
    return copyToRealm(PurchaseDispute().apply {
        this.valdadexLink = valdadexLink
        statusText = json.getStringOrFallback("statusText", null)
        status = json.getStringOrFallback("status", null)
    }, UpdatePolicy.ALL)
}
