/*
 * Builds ShippingInformationV3 objects from parsed JSON wrappers inside a Realm write transaction.
 * The array overload passes each element through the object overload and skips nulls, so a null
 * array yields an empty list.
 */
@file:JvmName("ShippingInformationV3Kt")

package com.valdadex.valdadex.models.drafts.shippingv3

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

internal fun MutableRealm.shippingInformationV3(data: GsonArrayWrapper?): List<ShippingInformationV3> {
    return data?.objects()?.mapNotNull { this.shippingInformationV3(it) }.orEmpty()
}

internal fun MutableRealm.shippingInformationV3(data: GsonObjectWrapper?): ShippingInformationV3? {
    // A null wrapper or one without an element is skipped instead of stored as an empty text.
    if (data?.element == null) {
        return null
    }

    val shippingInformationV3 = ShippingInformationV3()
    shippingInformationV3.text = data.getString("text")

    return this.copyToRealm(shippingInformationV3, UpdatePolicy.ALL)
}
