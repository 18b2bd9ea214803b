package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import json.JsonObject

fun MutableRealm.purchaseShipmentAgent(json: JsonObject?): PurchaseShipmentAgent? {
    // A missing or JSON-null object gives no agent, so callers must handle null.
    if (json == null || json.content() == null) return null
    val purchaseShipmentAgent =  PurchaseShipmentAgent()
    // The id is read without a default, unlike the optional string fields.
    purchaseShipmentAgent.id = json.getValue("id")
    purchaseShipmentAgent.name = json.getString("name", null)
    purchaseShipmentAgent.city = json.getString("city",null)
    purchaseShipmentAgent.zipcode = json.getString("zipcode", null)
    purchaseShipmentAgent.streetName = json.getString("streetName", null)
    purchaseShipmentAgent.serviceHours = json.getString("serviceHours", null)
    return copyToRealm(purchaseShipmentAgent, UpdatePolicy.ALL)
}
