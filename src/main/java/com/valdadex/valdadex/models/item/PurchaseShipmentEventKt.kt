/*
 * Builds PurchaseShipmentEvent objects from Gson wrappers inside a Realm write scope and copies
 * each one into the Realm with WriteMode.ALL. The array overload converts every object in the
 * array and drops null results.
 */
package com.valdadex.valdadex.models.item

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode

public fun RealmWriteScope.purchaseShipmentEvent(json: GsonObjectWrapper?): PurchaseShipmentEvent? {
    // A null wrapper, or one with no element, yields null rather than an empty event.
    return if (json != null && json.getElement() != null) {
        val event = PurchaseShipmentEvent()

        event.description = json.getStringOrFallback("description", null)
        event.date = json.getDate("date", null)
        event.type = json.getStringOrFallback("type", null)

        copyToRealm(event, WriteMode.ALL)
    } else null
}

public fun RealmWriteScope.purchaseShipmentEvent(json: GsonArrayWrapper): List<PurchaseShipmentEvent> {
    return json.objects().mapNotNull { purchaseShipmentEvent(it) }
}
