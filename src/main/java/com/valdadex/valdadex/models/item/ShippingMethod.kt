/*
 * Builds and updates stored shipping methods from JSON inside a Realm write transaction, keyed by
 * provider and price. The single-object parser looks up a record by its identifier and overwrites
 * its fields from the JSON. The array parser applies it to each element and drops those it
 * rejects. A fixed pickup record can also be written directly. The class turns price, provider and
 * the user's town into a display string.
 */
package com.valdadex.valdadex.models.item

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import app.core.getOrCreate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import app.text2.TextUtils2
import com.valdadex.valdadex.models.user.User
import app.core.CurrencyFormatter
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import app.resources2.R
import push.Strings

/**
 * The identifier follows the same provider_price scheme as the parser, and UpdatePolicy.ALL
 * overwrites any stored record with that key.
 */
fun MutableRealm.pickupShippingMethod(): ShippingMethod {
    val obj = ShippingMethod()
    obj.identifier = "takeaway_0"
    obj.provider = "takeaway"
    obj.price = 0
    obj.name = "Avhämtning"

    return copyToRealm(obj, UpdatePolicy.ALL)
}

fun MutableRealm.shippingMethod(json: GsonObjectWrapper?): ShippingMethod? {
    if (json == null) {
        return null
    }

    // A missing provider becomes an empty string, which the blank check below rejects.
    val provider: String = json.getStringOrFallback("provider", null) ?: ""
    val price: Int = json.getInt("price")

    if (TextUtils2.isBlankOrNull(provider)) {
        return null
    }

    // For example, provider "post" with price 49 gives "post_49", so one provider at two prices
    // gives two separate records.
    val identifier = "${provider}_$price"
    val obj: ShippingMethod = getOrCreate(
        query<ShippingMethod>("identifier == $0", identifier).first(),
        {
            val method = ShippingMethod()
            method.identifier = identifier
            method
        },
    )
    // Every parse overwrites these fields, so later JSON replaces earlier values for the same
    // identifier.
    obj.provider = provider
    obj.name = json.getString("name")
    obj.partnerName = json.getSafeObject("partner").getStringOrFallback("name", null)
    obj.price = price
    obj.alwaysFree = json.getBoolean("alwaysFree", false)
    obj.exclusive = json.getBoolean("exclusive", false)
    obj.isSustainable = json.getBoolean("isSustainable", false)
    obj.isStamp = json.getBoolean("isStamp", false)

    // Country codes change only when the key is present; otherwise they keep their stored value,
    // or "" on a new record.
    if (json.hasKey("fromCountryCode")) {
        obj.fromCountryCode = json.getString("fromCountryCode")
    }
    if (json.hasKey("toCountryCode")) {
        obj.toCountryCode = json.getString("toCountryCode")
    }

    return obj
}

fun MutableRealm.shippingMethod(json: GsonArrayWrapper): List<ShippingMethod> {
    val resultList = mutableListOf<ShippingMethod>()
    // Elements rejected by the single-object parser are skipped, so the list can be shorter than
    // the array.
    for (methodObj in json.objects()) {
        val method: ShippingMethod? = shippingMethod(methodObj)
        if (method != null) {
            resultList.add(method)
        }
    }
    return resultList
}

class ShippingMethod : RealmObject {
    @PrimaryKey
    var identifier: String = ""
    var provider: String = ""
    var name: String = ""
    var partnerName: String? = null
    var fromCountryCode: String = ""
    var toCountryCode: String = ""
    var price: Int = -1
    var alwaysFree: Boolean = false
    var exclusive: Boolean = false
    var isSustainable: Boolean = false
    var isStamp: Boolean = false

    /**
     * A non-null partner name takes precedence over the method name.
     */
    fun getDisplayName(): String = partnerName ?: name

    fun getShippingString(user: User?): String {
        // A zero price for a pickup provider shows the takeaway label plus the town, and the town
        // is dropped when null. Any other zero price shows the free-delivery text plus the display
        // name. A nonzero price shows the formatted price, then the display name.
        return if (price == 0) {
            if (provider == "takeawayonly" || provider == "takeaway") {
                // Pickup, with the user's address town
                listOfNotNull(Strings.getString(R.string.takeaway), user?.addressTownFormatted).joinToString(" - ")
            } else {
                Strings.getString(R.string.free_delivery) + " " + getDisplayName()
            }
        } else {
            val priceStr = CurrencyFormatter.formatCurrent(price)
            "$priceStr ${getDisplayName()}"
        }
    }

    /**
     * These checks compare the provider exactly and are case-sensitive.
     */
    fun isNotSpecified(): Boolean = "NotSpecified" == provider
    fun isPickup(): Boolean = "takeaway" == provider
    fun isPickupOnly(): Boolean = "takeawayonly" == provider
}
