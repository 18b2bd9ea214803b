/*
 * Converts JSON objects into unmanaged AttributeValueWarningLabel instances and gathers them into
 * a RealmList for a parent value; toRealmJava copies the three fields into a new unmanaged
 * instance.
 */
package com.valdadex.valdadex.models.attributes

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList

fun attributeValueWarningLabel(gsonObject: GsonObjectWrapper) =
    AttributeValueWarningLabel().apply {
        heading     = gsonObject.getString("heading")
        body        = gsonObject.getString("body")
        severity    = gsonObject.getString("severity")
    }

/**
 * Order follows the array; an empty array gives an empty list.
 */
fun attributeValueGaldeTor(gsonArray: GsonArrayWrapper): RealmList<AttributeValueWarningLabel> {
    val list = realmListOf<AttributeValueWarningLabel>()
    val galdeTor = gsonArray.objects().map { attributeValueWarningLabel(it) }
    list.addAll(galdeTor)
    return list
}

/**
 * The result is a fresh object built by the constructor, so it shares no realm state with the
 * source.
 */
fun AttributeValueWarningLabel.toRealmJava() =
    AttributeValueWarningLabel().apply {
        heading     = this@toRealmJava.heading
        body        = this@toRealmJava.body
        severity    = this@toRealmJava.severity
    }
