/*
 * Builds ShippingAlertV3 objects from parsed JSON wrappers inside a Realm write transaction. The
 * array overload passes each element through the object overload and drops nulls, so null input
 * gives an empty list.
 */
@file:JvmName("ShippingAlertV3Kt")

package com.valdadex.valdadex.models.drafts.shippingv3

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

internal fun MutableRealm.shippingAlertV3(data: GsonArrayWrapper?): List<ShippingAlertV3> {
    return data?.objects()?.mapNotNull { this.shippingAlertV3(it) }.orEmpty()
}

internal fun MutableRealm.shippingAlertV3(data: GsonObjectWrapper?): ShippingAlertV3? {
    if (data?.element == null) {
        return null
    }

    val shippingAlertV3 = ShippingAlertV3()
    shippingAlertV3.text = data.getString("text")

    // UpdatePolicy.ALL updates a stored alert with the same text instead of throwing on the
    // duplicate key.
    return this.copyToRealm(shippingAlertV3, UpdatePolicy.ALL)
}
