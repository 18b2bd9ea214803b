/*
 * Builds refunds from JSON wrappers in a write transaction; the array overload maps each element
 * through the object overload, sharing its keys and defaults.
 */
@file:JvmName("PurchaseRefundKt")

package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.GsonArrayWrapper
import api.GsonObjectWrapper

fun MutableRealm.purchaseRefund(json: GsonObjectWrapper): PurchaseRefund {
    return this.copyToRealm(
        PurchaseRefund().apply {
            // Keys come from property names, so renaming a property changes the JSON field read.
            amount = json.getInt(PurchaseRefund::amount.name, 0)
            created = json.getDate(PurchaseRefund::created.name, null)
        },
        UpdatePolicy.ALL
    )
}

fun MutableRealm.purchaseRefund(json: GsonArrayWrapper): List<PurchaseRefund> {
    return json.objects().map {
        this.purchaseRefund(it)
    }
}
