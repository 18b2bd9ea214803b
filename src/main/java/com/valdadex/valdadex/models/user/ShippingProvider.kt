package com.valdadex.valdadex.models.user

import com.evdelix.apimanager.GsonObject as JsonObject
import io.realm.Realm
import io.realm.annotations.PrimaryKey
import io.realm.RealmObject

open class ShippingProvider : RealmObject() {
    @PrimaryKey
    var settingId = ""
    var name: String? = null
    var id: String? = null
    var settingName: String? = null
    var insuranceInformation: String? = null

    companion object {
        /**
         * Returns null when the JSON is null or settingId is missing or empty. Otherwise returns a
         * ShippingProvider keyed by that settingId.
         */
        fun fromJson(realm: Realm, jsonObject: JsonObject?): ShippingProvider? {
            if (jsonObject == null) return null

            // An empty setting id is treated the same as a missing one
            val settingId = jsonObject.optString("settingId", null)?.takeIf { it.isNotEmpty() }
                ?: return null

            // createObject is called only when the first chain yields null, and it receives the same
            // settingId as the primary key.
            val obj = realm.where(ShippingProvider::class.java).equalTo("settingId", settingId).findFirst()
                ?: realm.createObject(ShippingProvider::class.java, settingId)

            obj.apply {
                name = jsonObject.optString("name", name)
                id = jsonObject.optString("id", id)
                settingName = jsonObject.optString("settingName", settingName)
                insuranceInformation = jsonObject.optString("insuranceInformation", insuranceInformation)
            }

            return obj

        }
    }
}
