/*
 * Stores a purchase transaction from JSON, building its state, dispute and links with the matching
 * builders inside the same write.
 */
package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.purchaseTransaction(json: GsonObjectWrapper): PurchaseTransaction? = copyToRealm(PurchaseTransaction().apply {
    // A missing id or totalPrice falls back to 0, and a missing date falls back to null.
    id = json.getInt("id", 0)
    totalPrice = json.getInt("totalPrice", 0)
    date = json.getDate("date", null)
    state = purchaseTransactionState(json.getSafeObject("state"))
    dispute = purchaseDispute(json.getSafeObject("dispute"))
    // Null when the valdadexLinks object is empty, since purchaseValdadexLinks returns null for size
    // 0.
    valdadexLinks = purchaseValdadexLinks(json.getSafeObject("valdadexLinks"))
}, UpdatePolicy.ALL)
