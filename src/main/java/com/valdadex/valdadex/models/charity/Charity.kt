package com.valdadex.valdadex.models.charity

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A charity that a listing can be sold for (see CharityKt.charity), found by its campaign code.
 */
class Charity : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var lastUpdated: Long = 0
    var name: String? = null
    var campaignCode: String? = null
    var forcedPaymentOption: String? = null
    var isForceFreeShipping: Boolean = false
    var sponsoredShippingProviders: RealmList<String> = realmListOf()
}
