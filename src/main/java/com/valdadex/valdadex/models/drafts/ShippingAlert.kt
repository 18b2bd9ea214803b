/*
 * Creates a new Realm ShippingAlert row from the text field of a JSON object on every call,
 * without looking for an existing row, so it needs a write transaction.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject

import io.realm.Realm
import io.realm.RealmObject

open class ShippingAlert : RealmObject() {

    open var text: String = ""

    companion object {

        fun fromJson(realm: Realm, gsonObject: GsonObject): ShippingAlert {
            val text = gsonObject.optString("text")
            return requireNotNull(realm.createObject(ShippingAlert::class.java)).apply {
                this.text = text
            }
        }
    }
}
