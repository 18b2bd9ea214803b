/*
 * Turns a wrapped JSON charity object into a Charity, stamps it with the current time, and writes
 * it in the open write transaction. It returns the copy that copyToRealm hands back, or null when
 * the wrapper or its element is null.
 */
package com.valdadex.valdadex.models.charity

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import api.GsonObjectWrapper
import java.util.Locale

fun MutableRealm.charity(data: GsonObjectWrapper?): Charity? {
    if (data?.element == null) {
        return null
    }

    val charityData = Charity()
    charityData.id = data.getInt("id")
    charityData.lastUpdated = System.currentTimeMillis()
    // charityData is newly built, so each fallback is the Charity default for that field, and a
    // missing key keeps that default.
    charityData.name = data.getStringOrFallback("name", charityData.name)
    // A null code stays null. Otherwise it is lowercased with the default locale, so the stored
    // value can vary with the device locale.
    charityData.campaignCode = data.getStringOrFallback(
        "campaignCode", charityData.campaignCode
    )?.lowercase(Locale.getDefault())
    charityData.forcedPaymentOption = data.getStringOrFallback(
        "forcePaymentOption",
        charityData.forcedPaymentOption
    )
    charityData.isForceFreeShipping = data.getBoolean(
        "forceFreeShipping",
        charityData.isForceFreeShipping
    )
    charityData.sponsoredShippingProviders = (
        data
            .getArray("sponsoredShippingProviders")
            .strings()
            .map { it }
    ).toRealmList()

    // Stores the charity with update mode ALL and returns the stored copy
    return charityData.let { copyToRealm(it, UpdatePolicy.ALL) }
}
