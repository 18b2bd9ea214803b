/*
 * Turns an optional JSON object into a saved PurchaseShipmentAgent, reading six string fields with
 * null as the fallback.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.GsonObjectWrapper as JsonObject

fun MutableRealm.purchaseShipmentAgent(json: JsonObject?): PurchaseShipmentAgent? {
    // A missing wrapper, or one with no element, gives null instead of an empty agent.
    if (json == null || json.element == null) return null
    val purchaseShipmentAgent =  PurchaseShipmentAgent()
    purchaseShipmentAgent.id = json.getStringOrFallback("id", null)
    purchaseShipmentAgent.name = json.getStringOrFallback("name", null)
    purchaseShipmentAgent.city = json.getStringOrFallback("city", null)
    purchaseShipmentAgent.zipcode = json.getStringOrFallback("zipcode", null)
    purchaseShipmentAgent.streetName = json.getStringOrFallback("streetName", null)
    purchaseShipmentAgent.serviceHours = json.getStringOrFallback("serviceHours", null)
    // With UpdatePolicy.ALL, an existing object with the same primary key is updated in place.
    return copyToRealm(purchaseShipmentAgent, UpdatePolicy.ALL)
}
