/*
 * Realm object holding one alert text, which is also its primary key.
 */
package com.valdadex.valdadex.models.drafts.shippingv3

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ShippingAlertV3: RealmObject {
    @PrimaryKey
    var text: String = ""
}
