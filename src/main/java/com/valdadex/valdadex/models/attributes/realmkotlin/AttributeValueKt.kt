/*
 * Maps JSON arrays to lists of AttributeValue, one per element of b() in the same order, and
 * converts a Kotlin AttributeValue into the com.valdadex.valdadex.models.attributes type along
 * with its warning labels.
 */
package com.valdadex.valdadex.models.attributes.realmkotlin

import Vb.d_2 as JsonArray
import io.realm.k0_2 as UnmanagedRealmList
import zj.h_2 as Realm
import zj.m_2 as UpdatePolicy

/**
 * Unlike attributeValueFromJson, this leaves color, colorStyle and galdeTor unset and does not
 * pass the results to L.
 */
fun Realm.appliedValuesFromJson(
    parentId: String,
    possibleValues: JsonArray
): List<AttributeValue> {
    return possibleValues.b().map {
        AttributeValue().apply {
            attributeId = parentId
            displayName = it.t("displayName")

            // note: Normally an AttributeValue id is the parentAttributeId_id
            id = "${parentId}_${it.t("id")}"
        }
    }
}

fun Realm.attributeValueFromJson(
    attributeId: String,
    possibleValues: JsonArray
): List<AttributeValue> {
    return possibleValues.b().map { gsonObject ->

        val id = "${attributeId}_${gsonObject.t("id")}"

        val attributeValue: AttributeValue = AttributeValue().apply {
            this.id = id
            this.attributeId = attributeId
            color = gsonObject.t("color")
            colorStyle = gsonObject.t("colorStyle")
            displayName = gsonObject.t("displayName")
            galdeTor = attributeValueGaldeTor(gsonObject.p("galdeTor"))
        }

        // The list holds what L returns for each value, not the local AttributeValue.
        L(attributeValue, UpdatePolicy.ALL)
    }
}

/**
 * Field-by-field copy into the com.valdadex.valdadex.models.attributes type; a field added to
 * AttributeValue has to be copied here too.
 */
fun AttributeValue.toRealmJava(): com.valdadex.valdadex.models.attributes.AttributeValue =
    com.valdadex.valdadex.models.attributes.AttributeValue().apply {
        this.id = this@toRealmJava.id
        this.attributeId = this@toRealmJava.attributeId
        this.displayName = this@toRealmJava.displayName
        this.color = this@toRealmJava.color
        this.colorStyle = this@toRealmJava.colorStyle

        // Convert galdeTor to new RealmList
        galdeTor = UnmanagedRealmList<com.valdadex.valdadex.models.attributes.AttributeValueWarningLabel>().apply {
            addAll(this@toRealmJava.galdeTor.map { it.toRealmJava() })
        }
    }
