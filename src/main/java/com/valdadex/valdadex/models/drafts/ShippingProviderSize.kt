/*
 * Imports one size tier of a shipping provider from JSON into Realm, reusing the row with the same
 * id so repeated imports update it. Its restrictions list is emptied and refilled with newly
 * created ShippingProviderSizeRestriction rows on each call, and the stamp count is normalised to
 * null when absent.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class ShippingProviderSize : RealmObject() {

    open var id: String = ""

    open var weight: Double = 0.0

    open var price: Double = 0.0

    open var restrictions: RealmList<ShippingProviderSizeRestriction> = RealmList()

    /**
     * Null means the JSON gave no stamp count; ShippingProvider.stampsFor passes this value
     * through unchanged.
     */
    open var representedNumberOfStamps: Int? = null

    companion object {

        fun fromJson(realm: Realm, gsonObject: GsonObject): ShippingProviderSize {
            val id = gsonObject.optString("id")
            return (realm.where(ShippingProviderSize::class.java)?.equalTo("id", id)?.findFirst()
                    ?: requireNotNull(realm.createObject(ShippingProviderSize::class.java))).apply {
                this.id = id
                this.weight = gsonObject.optDouble("weight")
                this.price = gsonObject.optDouble("price")

                val restrictionsJson = gsonObject.optJSONArray("restrictions")
                restrictions.clear()
                restrictionsJson.size()
                        .takeIf { it > 0 }
                        ?.let { 0 until it }
                        ?.forEach {
                            val restrictionJson = restrictionsJson.optJSONObject(it)
                            val restriction = ShippingProviderSizeRestriction.fromJson(realm, restrictionJson)
                            restrictions.add(restriction)
                        }

                // -1 marks a missing value and is stored as null
                this.representedNumberOfStamps = gsonObject.optInt("representedNumberOfStamps", -1)
                // A literal -1 in the JSON cannot be told apart from a missing key and also ends
                // as null, while 3 stays 3.
                this.representedNumberOfStamps?.takeIf { it == -1 }?.let { this.representedNumberOfStamps = null }
            }
        }
    }
}
