/*
 * Turns JSON into a PurchaseQrCode and copies it into the realm; status may stay null.
 */
package com.valdadex.valdadex.models.item

import realm.RealmWriteScope
import realm.WriteMode

import api.GsonObjectWrapper

fun RealmWriteScope.purchaseQrCode(json: GsonObjectWrapper): PurchaseQrCode? {
    // Without an imageUrl there is no primary key, so nothing is stored and null is returned.
    val value = json.getStringOrFallback("imageUrl", null) ?: return null
    return PurchaseQrCode().apply {
        imageUrl = value

        status =
            json.getStringOrFallback("status", null)
    }.let { copyToRealm(it, WriteMode.ALL) }
}
