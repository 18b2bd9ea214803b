/*
 * Turns JSON objects into Attribute records: each function fills a new Attribute from named keys
 * and returns what L gives back for it with UpdatePolicy.ALL, not the local object.
 */
package com.valdadex.valdadex.models.attributes.realmkotlin

import Vb.e_2 as JsonObject
import zj.h_2 as Realm
import zj.m_2 as UpdatePolicy

fun Realm.attributeFromItemListingJson(json: JsonObject): Attribute {
    val attribute = Attribute()
    attribute.id = json.t("id")
    attribute.displayName = json.t("displayName")
    attribute.searchRefinement = json.t("searchRefinement")
    return L(attribute, UpdatePolicy.ALL)
}

fun Realm.attributeFromJson(currentAttribute: JsonObject): Attribute {
    val attribute = Attribute()
    attribute.id = currentAttribute.t("id")
    // Values are added only when e("values") holds and j() is above zero; otherwise
    // attributeValues is left untouched.
    if (currentAttribute.e("values")) {
        val values = currentAttribute.p("values")
        if (values.j() > 0) {
            attribute.attributeValues.addAll(
                attributeValueFromJson(attribute.id, values)
            )
        }
    }
    return L(attribute, UpdatePolicy.ALL)
}
