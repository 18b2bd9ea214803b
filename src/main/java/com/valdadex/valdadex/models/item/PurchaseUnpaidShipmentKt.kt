/*
 * Stores a PurchaseUnpaidShipment keyed by the JSON id and returns the managed object, or returns
 * null without writing when no id is read.
 */
@file:JvmName("PurchaseUnpaidShipmentKt")

package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.purchaseUnpaidShipment(json: GsonObjectWrapper) =
    json.getStringOrFallback("id", null)?.let { id ->
        this.copyToRealm(
            PurchaseUnpaidShipment().also {
                it.id = id
            }, UpdatePolicy.ALL
        )
    }
