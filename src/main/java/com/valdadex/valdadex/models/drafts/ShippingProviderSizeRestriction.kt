/*
 * Creates a new Realm ShippingProviderSizeRestriction row holding a JSON object's heading and text
 * on every call; ShippingProviderSize.fromJson calls it once per element of its restrictions array
 * after clearing that list.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject

import io.realm.Realm
import io.realm.RealmObject

open class ShippingProviderSizeRestriction : RealmObject() {

    open var heading: String? = ""

    open var text: String? = ""

    companion object {

        fun fromJson(realm: Realm, gsonObject: GsonObject): ShippingProviderSizeRestriction {
            return requireNotNull(realm.createObject(ShippingProviderSizeRestriction::class.java)).apply {
                heading = gsonObject.optString("heading")
                text = gsonObject.optString("text")
            }
        }
    }
}
