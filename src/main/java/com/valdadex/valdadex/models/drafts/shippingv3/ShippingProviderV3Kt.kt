/*
 * Turns a JSON wrapper into a ShippingProviderV3 and copies it into Realm inside a write scope,
 * returning what copyToRealm gives back.
 */
package com.valdadex.valdadex.models.drafts.shippingv3

import realm.RealmWriteScope
import realm.WriteMode
import api.GsonObjectWrapper

fun RealmWriteScope.shippingProviderV3(data: GsonObjectWrapper?): ShippingProviderV3? {
    // A null wrapper or an empty element returns null, and nothing is written.
    return if (data == null || data.element == null) {
        null
    } else {
        ShippingProviderV3().apply {
            id = data.getString("id")
            name = data.getString("name")
        }.let {
            this@shippingProviderV3.copyToRealm(it, WriteMode.ALL)
        }
    }
}
