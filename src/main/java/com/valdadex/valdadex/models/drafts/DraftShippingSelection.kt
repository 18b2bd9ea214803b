/*
 * Stores one chosen shipping option for a draft as a Realm embedded object, with derived flags and
 * a conversion to request parameters. asParams sends only provider, sizeId, weight, the clamped
 * price and sizeCategory, so name, time, listIndex, packagingFee and uniqueId stay local.
 */
package com.valdadex.valdadex.models.drafts

import api.ValueMap
import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID

class DraftShippingSelection : EmbeddedRealmObject {
    var `price`: Int = 0
    var `provider`: String = ""
    var `name`: String = ""
    var `time`: String = ""
    var `listIndex`: Int = 0
    var `sizeId`: String = ""
    var `weight`: Double = 0.0
    var `sizeCategory`: String? = null
    var `packagingFee`: Int? = null
    /** Tells selections apart on this device (not sent to the server). */
    var uniqueId: String = generateUniqueId()

    /**
     * Case-insensitive substring match, so a sizeId of " myAlternative-2 " counts as alternative.
     */
    val isAlternative: Boolean
        get() = sizeId.trim().lowercase().contains("Alternative".trim().lowercase())

    val isPickupOnly: Boolean
        get() =
            TAKE_AWAY_ONLY == provider

    /**
     * Zero and negative prices both count as free.
     */
    val isPriceFree: Boolean get() = price<=0

    // Negative prices are sent as 0
    private val finalPrice: Int
        get() = if (price<0) 0 else price

    /**
     * A price of -5 goes out as 0, and a null sizeCategory is passed to with as null.
     */
    fun asParams(): ValueMap{
        return ValueMap()
                .with("provider",provider)
                .with("sizeId",sizeId)
                .with("weight",weight)
                .with("price",finalPrice)
                .with("sizeCategory",sizeCategory)
    }

    fun interface ListCallback {
        fun onResult(success: Boolean, code: Int, message: String?, list: List<DraftShippingSelection>?)
    }

    companion object {
        const val SERVER_PICKUP = "Avh\u00e4mtning"
        const val TAKE_AWAY_ONLY = "TakeawayOnly"

        /**
         * Returns a new random UUID on each call, so each new selection gets its own id.
         */
        fun generateUniqueId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
