/*
 * Builds PurchaseShipmentItem records from JSON inside a write transaction. Each one is upserted
 * by id through UpdatePolicy.ALL, and the array form converts each object in order.
 */
package com.valdadex.valdadex.models.item

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.purchaseShipmentItem(json: GsonObjectWrapper): PurchaseShipmentItem = copyToRealm(PurchaseShipmentItem().apply {
    // A missing id becomes 0, so items without an id all share that key and end up as one stored
    // row.
    id = json.getInt("id", 0)
    title = json.getStringOrFallback("title", null)
}, UpdatePolicy.ALL)

fun MutableRealm.purchaseShipmentItem(json: GsonArrayWrapper): List<PurchaseShipmentItem> {
    return json.objects().map { purchaseShipmentItem(it) }
}
