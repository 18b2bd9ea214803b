/*
 * Imports a shipping provider and its size tiers from JSON into Realm and answers price and stamp
 * lookups by tier. fromJson finds the row whose provider string matches or creates one, then
 * overwrites its fields. It then rebuilds sizes through ShippingProviderSize.fromJson, which
 * reuses sizes by id. sizeIndexFor yields the index that priceFor and stampsFor take.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class ShippingProvider : RealmObject() {

    open var provider: String = ""

    open var name: String = ""

    open var type: String? = ""

    open var regionLock: String = ""

    open var regionLockExpandableTo: String? = ""

    open var sizes: RealmList<ShippingProviderSize> = RealmList()

    /**
     * sizeIndex must be a valid position in sizes; a null entry yields a price of 0.0.
     */
    fun priceFor(sizeIndex: Int): Double = sizes[sizeIndex]?.price ?: 0.0

    fun stampsFor(sizeIndex: Int): Int? = sizes[sizeIndex]?.representedNumberOfStamps

    /**
     * Matches weights by exact Double equality and returns -1 when none matches; with weights
     * [0.1, 0.5, 1.0], 0.5 gives 1 and 0.25 gives -1.
     */
    fun sizeIndexFor(weight: Double): Int {
        return sizes.indexOfFirst { it.weight == weight }
    }

    companion object {

        fun fromJson(realm: Realm, gsonObject: GsonObject): ShippingProvider {
            val provider = gsonObject.optString("provider")

            return (realm.where(ShippingProvider::class.java)?.equalTo("provider", provider)?.findFirst()
                    ?: requireNotNull(realm.createObject(ShippingProvider::class.java))).apply {
                this.provider = provider
                this.name = gsonObject.optString("name")
                this.type = gsonObject.optString("type")
                this.regionLock = gsonObject.optString("regionLock")
                this.regionLockExpandableTo = gsonObject.optString("regionLockExpandableTo")

                val sizesJson = gsonObject.optJSONArray("sizes")
                // Emptying the list first means a re-import leaves exactly the sizes listed in the
                // JSON, in JSON order.
                sizes.clear()
                sizesJson.size()
                        .takeIf { it > 0 }
                        ?.let { 0 until it }
                        ?.forEach {
                            val sizeJson = sizesJson.optJSONObject(it)
                            val size = ShippingProviderSize.fromJson(realm, sizeJson)
                            sizes.add(size)
                        }
            }
        }
    }
}
