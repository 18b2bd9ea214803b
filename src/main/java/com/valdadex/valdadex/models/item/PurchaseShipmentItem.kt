/*
 * Realm-stored shipment item, keyed by an integer id, with an optional title.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class PurchaseShipmentItem: RealmObject {

    @PrimaryKey
    var id: Int = 0

    var title: String ? = null
}
