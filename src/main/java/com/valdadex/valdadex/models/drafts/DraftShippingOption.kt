/*
 * A Realm-stored shipping option with its providers, information entries and alerts. Options are
 * found or created by id through fromProvider or fromJson. fromJson then overwrites the fields and
 * rebuilds all three child lists from JSON. Prices and providers are looked up by matching each
 * ShippingProvider's provider string.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject
import com.evdelix.toolkit.string.StringHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class DraftShippingOption: RealmObject() {

    var id: String = ""
    var name: String = ""
    var isFeatured: Boolean = false
    lateinit var providers: RealmList<ShippingProvider>
    lateinit var information: RealmList<ShippingOptionInformation>
    lateinit var alerts: RealmList<ShippingAlert>

    /**
     * Integration status is read straight from isFeatured.
     */
    val isIntegrated: Boolean
        get() = isFeatured

    val isMultiProvider: Boolean
        get() = providers.size > 1

    /**
     * Gives every instance, managed or not, empty lists, so the lateinit fields are always set.
     */
    init {
        id = ""
        name = ""
        providers = RealmList()
        information = RealmList()
        alerts = RealmList()
    }

    /**
     * Yields 0.0 when the provider is missing, when that provider has no size with this id, or
     * when price is null.
     */
    fun getCalculatedPrice(providerId: String, sizeId: String): Double {
        return this.providers.firstOrNull { providerId == it.provider }
            ?.sizes?.firstOrNull { sizeId == it.id }
            ?.price ?: 0.0
    }

    /**
     * Returns -1 when no provider matches.
     */
    fun providerIndexFor(providerId: String): Int {
        return providers.indexOfFirst { it.provider == providerId }
    }

    fun getProvider(providerId: String?): ShippingProvider? {
        return providers.firstOrNull { it.provider == providerId }
    }

    companion object {

        @JvmStatic
        fun fromProvider(id: String, realm: Realm?): DraftShippingOption? {
            if (StringHelper.isNull(id)) return null

            if (realm != null) {
                var option = realm.where(DraftShippingOption::class.java)
                    .equalTo("providers.provider", id)
                    .or()
                    .equalTo("id", id)
                    .findFirst()

                if (option == null) {
                    // Realm's createObject needs an open write transaction, so callers must be
                    // inside one. The new option uses the id as its placeholder name.
                    option = realm.createObject(DraftShippingOption::class.java).apply {
                        this.id = id
                        this.name = id
                    }
                }

                return option

            } else {
                // Without a Realm, returns an unmanaged option that is not persisted.
                return DraftShippingOption().apply {
                    this.id = id
                    this.name = id
                }
            }
        }

        @JvmStatic
        fun fromJson(realm: Realm, json: GsonObject): DraftShippingOption? {
            val id = json.optString("id")
            // An id flagged by StringHelper.isNull yields null, and the rest of the JSON is not
            // read.
            val option = if (StringHelper.isNull(id)) null
                else realm.where(DraftShippingOption::class.java).equalTo("id", id).findFirst()
                    ?: realm.createObject(DraftShippingOption::class.java).apply {
                        this.id = id
                        this.name = id
                    }
            if (option != null)
                with(option) {
                    // Each scalar field keeps its current value when the JSON omits that key.
                    this.id = json.optString("id", this.id)
                    this.name = json.optString("name", this.name)
                    this.isFeatured = json.optBoolean("isFeatured", this.isFeatured)

                    // Deleting the children from Realm before rebuilding keeps replaced providers
                    // from being left as orphan rows.
                    this.providers.deleteAllFromRealm()
                    json.optJSONArray("providers").let { providers ->
                        for (i in 0 until providers.size()) {
                            ShippingProvider.fromJson(realm, providers.optJSONObject(i)).let {
                                this.providers.add(it)
                            }
                        }
                    }

                    val info = json.optJSONArray("information")
                    // The information and alert lists are cleared and rebuilt in the same way as
                    // the providers list.
                    this.information.deleteAllFromRealm()
                    for (i in 0 until info.size()) {
                        ShippingOptionInformation.fromJson(realm, info.optJSONObject(i)).let {
                            this.information.add(it)
                        }
                    }

                    val alerts = json.optJSONArray("alerts")
                    this.alerts.deleteAllFromRealm()
                    for (i in 0 until alerts.size()) {
                        ShippingAlert.fromJson(realm, alerts.optJSONObject(i)).let {
                            this.alerts.add(it)
                        }
                    }
                }

            return option
        }
    }
}
