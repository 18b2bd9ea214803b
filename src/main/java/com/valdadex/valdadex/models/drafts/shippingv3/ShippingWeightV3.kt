package com.valdadex.valdadex.models.drafts.shippingv3

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Every field has a default because Realm creates these objects through a no-argument constructor.
 */
class ShippingWeightV3: RealmObject {
    @PrimaryKey
    var id: String = ""
    var weight: Double = 0.0
    var products: RealmList<ShippingProductV3> = realmListOf()
    var recommendedProductIds: RealmList<String> = realmListOf()
    var isRecommended: Boolean = false
}
