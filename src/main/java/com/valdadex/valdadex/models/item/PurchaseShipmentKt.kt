/*
 * Turns shipment JSON into a stored PurchaseShipment, building its nested agent, events, QR code
 * and items with the sibling builders during the same write. Fields read under hasKey checks stay
 * at their defaults when the key is absent, while the rest are read unconditionally.
 */
package com.valdadex.valdadex.models.item

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList

/**
 * Yields null when the wrapper holds no element, and the list form drops those nulls with
 * mapNotNull.
 */
fun MutableRealm.purchaseShipment(json: GsonObjectWrapper): PurchaseShipment? = json.getElement()?.let {
    copyToRealm(PurchaseShipment().apply {
        id = json.getString("id")
        if (json.hasKey("trackingId")) { trackingId = json.getStringOrFallback("trackingId", null) }
        agent = purchaseShipmentAgent(json.getSafeObject("agent"))
        if (json.hasKey("events")) { events = purchaseShipmentEvent(json.getArray("events")).toRealmList() }
        // Provider id and name come from the same provider object, which is looked up twice.
        providerId = json.getSafeObject("provider").getString("id")
        providerName = json.getSafeObject("provider").getString("name")
        information = json.getStringOrFallback("information", null)
        shippingCode = json.getStringOrFallback("shippingCode", null)
        url = json.getStringOrFallback("url", null)
        qrCode = purchaseQrCode(json.getSafeObject("qrCode"))
        if (json.hasKey("isCancellable")) { cancellable = json.getBoolean("isCancellable", false) }
        if (json.hasKey("items")) { items = purchaseShipmentItem(json.getArray("items")).toRealmList() }
        if (json.hasKey("buyer")) { buyerAlias = json.getSafeObject("buyer").getString("alias") }
    }, UpdatePolicy.ALL)
}

fun MutableRealm.purchaseShipment(json: GsonArrayWrapper): List<PurchaseShipment> {
    return json.objects().map { purchaseShipment(it) }.mapNotNull { it }
}
