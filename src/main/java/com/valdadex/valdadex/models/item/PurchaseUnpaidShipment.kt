/*
 * Realm object identified only by its string primary key id.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class PurchaseUnpaidShipment : RealmObject {
    @PrimaryKey
    var id: String = ""
}
