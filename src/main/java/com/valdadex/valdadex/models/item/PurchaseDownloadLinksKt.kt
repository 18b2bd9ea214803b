@file:JvmName("PurchaseDownloadLinksKt")

package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/**
 * Builds [PurchaseDownloadLinks] from [json] and copies it into the realm.
 * Returns null when [json] is empty or holds neither link.
 */
fun MutableRealm.purchaseDownloadLinks(json: GsonObjectWrapper): PurchaseDownloadLinks? {
    if (json.size() == 0) {
        return null
    }
    val label = json.getStringOrFallback("shippingLabel", null)
    val receipt = json.getStringOrFallback("shippingReceipt", null)
    // Json holding other keys only, or null links, yields null instead of an empty model.
    if (label == null && receipt == null) {
        return null
    }
    val model = PurchaseDownloadLinks().apply {
        shippingLabel = label
        shippingReceipt = receipt
    }
    // Callers get the managed copy, not the unmanaged model built above.
    return this.copyToRealm(model, UpdatePolicy.ALL)
}
