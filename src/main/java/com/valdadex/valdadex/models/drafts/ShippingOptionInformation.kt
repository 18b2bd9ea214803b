/*
 * Turns a JSON object into a new Realm ShippingOptionInformation row carrying its heading, text
 * and type strings. Each fromJson call creates a fresh row rather than updating one, and like any
 * Realm object creation it must run inside a write transaction.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject

import io.realm.Realm
import io.realm.RealmObject

open class ShippingOptionInformation : RealmObject() {

    open var heading: String? = ""

    open var text: String? = ""

    open var type: String? = ""

    companion object {

        fun fromJson(realm: Realm, gsonObject: GsonObject): ShippingOptionInformation {
            return requireNotNull(realm.createObject(ShippingOptionInformation::class.java)).apply {
                heading = gsonObject.optString("heading")
                text = gsonObject.optString("text")
                type = gsonObject.optString("type")
            }
        }
    }
}
