/*
 * Holds one booked shipment, keyed by its id: tracking and provider details, the service point,
 * the shipment's events and items, and a QR code.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** A booked shipment of a PurchaseV2 (see PurchaseShipmentKt). */
class PurchaseShipment : RealmObject {
    @PrimaryKey
    var id: String = ""
    var trackingId: String? = null
    var agent: PurchaseShipmentAgent? = null
    /**
     * The lists start empty, never null.
     */
    var events: RealmList<PurchaseShipmentEvent> = realmListOf()
    var providerId: String = ""
    var providerName: String = ""
    var information: String? = null
    var shippingCode: String? = null
    var url: String? = null
    var qrCode: PurchaseQrCode? = null
    var cancellable: Boolean = false
    var items: RealmList<PurchaseShipmentItem> = realmListOf()
    var buyerAlias: String? = null

    /**
     * Read-only view of cancellable under its is-prefixed name.
     */
    val isCancellable: Boolean get() = cancellable
}
