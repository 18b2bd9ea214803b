package com.valdadex.valdadex.models.drafts.shippingv3

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A shipping product a seller can offer (see ShippingProductV3Kt): its provider and price, the
 * size category it is for and the ones it also satisfies, and its notes and alerts.
 */
class ShippingProductV3 : RealmObject {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var price: Double = 0.0
    var regionLockExpandableTo: String = ""
    var provider: ShippingProviderV3? = null
    var informations: RealmList<ShippingInformationV3> = realmListOf()
    var alerts: RealmList<ShippingAlertV3> = realmListOf()
    var sponsoredByProvider: Boolean = false
    var logoId: String = ""
    var sizeCategory: String = ""
    var satisfiesSizeCategories: RealmList<String> = realmListOf()
    var selectedInMemberSettings: Boolean = false
    var isIntegrated: Boolean = false
    var isTraceable: Boolean = false
    var isStamp: Boolean = false

    val isSponsoredByProvider: Boolean get() = sponsoredByProvider
    val isSelectedInMemberSettings: Boolean get() = selectedInMemberSettings
}
