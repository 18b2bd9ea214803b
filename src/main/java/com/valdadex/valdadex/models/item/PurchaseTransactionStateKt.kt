/*
 * Builds a PurchaseTransactionState from the JSON isFeedbackLeft field and copies it into the
 * realm being written, returning the managed copy.
 */
@file:JvmName("PurchaseTransactionStateKt")

package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.purchaseTransactionState(json: GsonObjectWrapper) = this.copyToRealm(
    PurchaseTransactionState().also {
        it.isFeedbackLeft = json.getBoolean("isFeedbackLeft", false)
    }, UpdatePolicy.ALL
)
