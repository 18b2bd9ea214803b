/*
 * Turns one parsed JSON product, or an array of them, into managed ShippingProductV3 objects
 * within a Realm write. The object overload sets the scalar fields and hands the provider,
 * information and alert entries to their own builders on the same MutableRealm. The product is
 * copied in last, so it and its nested objects are written in one transaction.
 */
@file:JvmName("ShippingProductV3Kt")

package com.valdadex.valdadex.models.drafts.shippingv3

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList

internal fun MutableRealm.shippingProductV3(data: GsonArrayWrapper?): List<ShippingProductV3> {
    return data?.objects()?.mapNotNull { this.shippingProductV3(it) }.orEmpty()
}

internal fun MutableRealm.shippingProductV3(data: GsonObjectWrapper?): ShippingProductV3? {
    if (data?.element == null) {
        return null
    }

    val shippingProductV3 = ShippingProductV3()
    shippingProductV3.id = data.getString("id")
    shippingProductV3.name = data.getString("name")
    shippingProductV3.price = data.getDouble("price")
    shippingProductV3.regionLockExpandableTo = data.getString("regionLockExpandableTo")
    shippingProductV3.provider = this.shippingProviderV3(data.getSafeObject("provider"))
    // The builder has already copied these entries into Realm, and it skips null or element-less
    // ones, so a missing array adds nothing.
    shippingProductV3.informations.addAll(this.shippingInformationV3(data.getArray("information")))
    shippingProductV3.alerts.addAll(this.shippingAlertV3(data.getArray("alerts")))
    // A missing flag defaults to false, and the JSON key keeps an "is" prefix that the property
    // drops.
    shippingProductV3.sponsoredByProvider = data.getBoolean("isSponsoredByProvider", false)
    shippingProductV3.logoId = data.getString("logoId")
    shippingProductV3.sizeCategory = data.getString("sizeCategory")
    // Turns the array's plain strings into a RealmList so the property can store them.
    shippingProductV3.satisfiesSizeCategories = data.getArray("satisfiesSizeCategories").strings().toRealmList()
    shippingProductV3.selectedInMemberSettings = data.getBoolean("isSelectedInMemberSettings", false)

    // UpdatePolicy.ALL updates a stored object with a matching primary key rather than throwing.
    return this.copyToRealm(shippingProductV3, UpdatePolicy.ALL)
}
