/*
 * Builds AttributeValueWarningLabel objects from JSON, gathers them into a RealmList for
 * AttributeValue.galdeTor, and copies a label into the com.valdadex.valdadex.models.attributes
 * type.
 */
package com.valdadex.valdadex.models.attributes.realmkotlin

import Bj.d_2 as RealmListFactory
import Qj.f_2 as RealmList
import Vb.d_2 as JsonArray
import Vb.e_2 as JsonObject

/**
 * Reads the heading, body and severity keys into a new label.
 */
fun attributeValueWarningLabel(gsonObject: JsonObject): AttributeValueWarningLabel {
    val label = AttributeValueWarningLabel()
    return label.apply {
        heading = gsonObject.t("heading")
        body = gsonObject.t("body")
        severity = gsonObject.t("severity")
    }
}

fun attributeValueGaldeTor(
    gsonArray: JsonArray
): RealmList<AttributeValueWarningLabel> {
    // Elements of b() become labels in the same order; an empty array adds nothing to the list
    // from RealmListFactory.a.
    return RealmListFactory.a<AttributeValueWarningLabel>().apply {
        addAll(gsonArray.b().map { attributeValueWarningLabel(it) })
    }
}

/**
 * Copies into the com.valdadex.valdadex.models.attributes type; keep it in step with the three
 * properties of AttributeValueWarningLabel.
 */
fun AttributeValueWarningLabel.toRealmJava(): com.valdadex.valdadex.models.attributes.AttributeValueWarningLabel {
    return com.valdadex.valdadex.models.attributes.AttributeValueWarningLabel().apply {
        this.heading = this@toRealmJava.heading
        this.body = this@toRealmJava.body
        this.severity = this@toRealmJava.severity
    }
}
