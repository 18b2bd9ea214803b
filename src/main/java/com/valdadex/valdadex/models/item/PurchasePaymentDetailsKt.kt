/*
 * Builds a PurchasePaymentDetails from a JSON object and copies it into the realm with
 * WriteMode.ALL, returning the copy that copyToRealm gives back.
 */
package com.valdadex.valdadex.models.item

import realm.RealmWriteScope
import realm.WriteMode

import api.GsonObjectWrapper

fun RealmWriteScope.purchasePaymentDetails(json: GsonObjectWrapper): PurchasePaymentDetails? {
    // An empty JSON object yields null rather than a record.
    return if (json.size() != 0) {
        PurchasePaymentDetails().apply {
            paymentMethod = json.getStringOrFallback("paymentMethod", null)
            paymentAmount = json.getInt("paymentAmount", 0)
            paidByUserAmount = json.getInt("paidByUserAmount", 0)
            discountCodeAmount = json.getInt("discountCodeAmount", 0)
            brameLinAmount = json.getInt("brameLinAmount", 0)
        }.let { copyToRealm(it, WriteMode.ALL) }
    } else null
}
