/*
 * Builds Attribute records from wrapped JSON and writes them to the realm with UpdatePolicy.ALL,
 * so an object with the same primary key is updated rather than rejected. Both functions extend
 * MutableRealm, so they run inside a write transaction.
 */
package com.valdadex.valdadex.models.attributes

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/**
 * Listing data only fills id, display name and search refinement; no values are attached.
 */
fun MutableRealm.attributeFromItemListingJson(json: GsonObjectWrapper): Attribute {
    val attribute = Attribute()
    attribute.id = json.getString("id")
    attribute.displayName = json.getString("displayName")
    attribute.searchRefinement = json.getString("searchRefinement")

    return copyToRealm(attribute, UpdatePolicy.ALL)
}

fun MutableRealm.attributeFromJson(currentAttribute: GsonObjectWrapper): Attribute {
    val attribute = Attribute()
    attribute.id = currentAttribute.getString("id")

    // Values are parsed only when the key exists and the array is non-empty; otherwise none are
    // added.
    if(currentAttribute.hasKey("values")){
        val values = currentAttribute.getArray("values")
        if(values.size2() > 0) {
            // Value ids are derived from attribute.id, so the id must be set before this call.
            attribute.attributeValues.addAll(
                attributeValueFromJson(attribute.id, values)
            )
        }
    }

    return copyToRealm(attribute, UpdatePolicy.ALL)
}
