/*
 * Builds a Cause from either a typed CauseData or a raw GsonObjectWrapper and writes it with
 * copyToRealm in WriteMode.ALL. Both builders copy only the values that are present, so anything
 * absent keeps the Cause field default. Both return the object that copyToRealm gives back rather
 * than the local instance built in apply. Cause is keyed by its id, and asJson sends back only
 * that id.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import api.ValueMap as JsonObject

fun RealmWriteScope.cause(causeData: CauseData): Cause {
    val cause = Cause().apply {
        id = causeData.id
        // A null field in CauseData leaves the Cause default in place instead of overwriting it.
        causeData.name?.let { name = it }
        causeData.logoUrl?.let { logoUrl = it }
        causeData.heroUrl?.let { heroUrl = it }
        causeData.description?.let { description = it }
        causeData.slug?.let { slug = it }
        causeData.totalRaised?.let { totalRaised = it.toInt() }
        causeData.isTrending?.let { isTrending = it }
        causeData.adUnitId?.let { adUnitId = it }
        causeData.sponsoredShippingProviders?.let { sponsoredShippingProviders = it.toRealmList() }
    }

    return copyToRealm(cause, WriteMode.ALL)
}

fun RealmWriteScope.cause(json: GsonObjectWrapper): Cause {
    val cause = Cause().apply {
        // id is read without a hasKey check, unlike every other field here.
        id = json.getLong("id")
        if (json.hasKey("name")) {
            name = json.getString("name")
        }
        if (json.hasKey("logoUrl")) {
            logoUrl = json.getString("logoUrl")
        }
        if (json.hasKey("heroUrl")) {
            heroUrl = json.getString("heroUrl")
        }
        if (json.hasKey("description")) {
            description = json.getString("description")
        }
        if (json.hasKey("slug")) {
            // The fallback is the current slug, which is still the default empty value at this
            // point.
            slug = json.getStringOrDefault("slug", slug)
        }
        if (json.hasKey("totalRaised")) {
            totalRaised = json.getInt("totalRaised")
        }
        if (json.hasKey("isTrending")) {
            isTrending = json.getBoolean("isTrending")
        }
        // The key is spelled adUnitID, the same as the JsonField name in CauseData.
        if (json.hasKey("adUnitID")) {
            adUnitId = json.getString("adUnitID")
        }
        if (json.hasKey("sponsoredShippingProviders")) {
            val providers = json.getArray("sponsoredShippingProviders")
            // The indexes 0 until size cover every array entry, and mapNotNull drops only null
            // results from getString.
            sponsoredShippingProviders = (0 until providers.size)
                .mapNotNull {
                    providers.getString(it, "")
                }
                .toRealmList()
        }
    }

    return copyToRealm(cause, WriteMode.ALL)
}

class Cause : RealmObject {

    /**
     * Only the primary key is serialized, so the receiver gets an id reference and not the cause's
     * details.
     */
    fun asJson(): JsonObject =
        JsonObject().with("id", id)

    @PrimaryKey
    var id: Long = 0

    var slug: String = ""

    var name: String = ""

    /**
     * logoUrl, heroUrl and adUnitId stay null when absent, while name, slug and description fall
     * back to empty strings.
     */
    var logoUrl: String? = null

    var heroUrl: String? = null

    var description: String = ""

    var totalRaised: Int = 0

    var isTrending: Boolean = false

    var adUnitId: String? = null

    var sponsoredShippingProviders: RealmList<String> = realmListOf<String>()
}
