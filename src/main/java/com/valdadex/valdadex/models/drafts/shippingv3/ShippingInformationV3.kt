/*
 * Realm object holding one shipping information text, which is also its primary key.
 */
package com.valdadex.valdadex.models.drafts.shippingv3

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ShippingInformationV3 : RealmObject {
    @PrimaryKey
    var text: String = ""
}
