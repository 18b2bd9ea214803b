package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User

import app.core.CurrencyFormatter

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import resources.Strings

import strings.StringProvider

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
     * A non-null partnerName wins even when empty.
     */
    fun getDisplayName(): String = partnerName ?: name

    fun getShippingString(user: User?): String {
        // Only a price of exactly 0 takes the free or pickup wording; every other value, including
        // the default -1, is formatted as an amount.
        return if (price == 0) {
            if (provider == "takeawayonly" || provider == "takeaway") {
                // Pickup: formatted with the user's address town
                StringProvider.format(Strings.pickupLocationFormat, user?.addressTownFormatted)
            } else {
                StringProvider.format(Strings.freeShippingFormat, getDisplayName())
            }
        } else {
            val priceStr = CurrencyFormatter.formatAmount(price)
            String.format(StringProvider.get(Strings.shippingPriceFormat), priceStr, getDisplayName())
        }
    }

    fun isNotSpecified(): Boolean = "NotSpecified" == provider
    /**
     * Matches "takeaway" alone; "takeawayonly" is checked separately by isPickupOnly, though
     * getShippingString treats both as pickup.
     */
    fun isPickup(): Boolean = "takeaway" == provider
    fun isPickupOnly(): Boolean = "takeawayonly" == provider
}
