package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** The service point (agent) a shipment is handed in at or collected from. */
class PurchaseShipmentAgent : RealmObject {
    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var city: String? = null
    var zipcode: String? = null
    var streetName: String? = null
    var serviceHours: String? = null
}
