/*
 * Turns a push message's data into a typed model. fromBundle takes the JSON text stored under the
 * payload key and hands it to fromJson, which reads the type name and the flat ids, then decodes
 * the nested item, messaging and liveEvent objects with Gson. Every property has a private setter,
 * so only these factory methods fill values; an unfilled instance has a null type and the type
 * text unknown. PushType maps that text to a constant and tells whether the push is shown in the
 * app.
 */
package com.valdadex.valdadex.models.unmanaged

import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson

import api.GsonObjectWrapper

import java.util.Locale

class PushPayload {
    /**
     * Known push kinds; any type text with no matching constant becomes UNKNOWN.
     */
    enum class PushType {
        WISHLIST_REMINDER_3_MIN,
        WISHLIST_REMINDER_15_MIN,
        WISHLIST_ITEM_RESELL,
        ACTIVE_AUCTION_REMINDER,
        MEMBER_OUTBID,
        MEMBER_WON,
        SELLING_SOLD,
        SELLING_FIRST_BID,
        SELLING_PAYMENT_RECEIVED,
        SELLING_NEW_BID,
        MESSAGING_MESSAGE,
        DRAFT_ADD_PHOTO,
        SHIPMENT_SENT,
        SAVED_SEARCH_NEW_HIT,
        COMBINED_SHIPPING_PRICE_REQUESTED,
        COMBINED_SHIPPING_PRICE_REQUESTED_REMINDER,
        PAYOUT_FAILED,
        FEEDBACK_REMINDER_SELLER,
        FEEDBACK_REMINDER_BUYER,
        INVOICE_CREATED,
        INVOICE_SECOND_REMINDER,
        SHIPMENT_SECOND_REMINDER,
        PURCHASE_ORDER_UNPAID,
        COMBINED_SHIPPING_PRICE_SET,
        COMBINED_SHIPPING_UPSELL,
        SHIPMENT_QR_CODE_AVAILABLE,
        UNKNOWN;

        /**
         * True for just eight kinds: the two wishlist reminders, MEMBER_OUTBID, MEMBER_WON,
         * SELLING_SOLD, SELLING_FIRST_BID, SELLING_NEW_BID and SHIPMENT_SENT; any constant added
         * later falls to the else branch and counts as true.
         */
        val isInAppNotification: Boolean
            get() = when (this) {
                ACTIVE_AUCTION_REMINDER,
                SELLING_PAYMENT_RECEIVED,
                MESSAGING_MESSAGE,
                DRAFT_ADD_PHOTO,
                SAVED_SEARCH_NEW_HIT,
                COMBINED_SHIPPING_PRICE_REQUESTED,
                COMBINED_SHIPPING_PRICE_REQUESTED_REMINDER,
                PAYOUT_FAILED,
                FEEDBACK_REMINDER_SELLER,
                FEEDBACK_REMINDER_BUYER,
                INVOICE_CREATED,
                INVOICE_SECOND_REMINDER,
                SHIPMENT_SECOND_REMINDER,
                PURCHASE_ORDER_UNPAID,
                COMBINED_SHIPPING_PRICE_SET,
                COMBINED_SHIPPING_UPSELL,
                SHIPMENT_QR_CODE_AVAILABLE,
                WISHLIST_ITEM_RESELL,
                UNKNOWN -> false
                else -> true
            }

        companion object {
            fun fromString(text: String): PushType {
                return try {
                    // Uppercasing with Locale.ROOT keeps the match the same on every device
                    // locale, so member_outbid becomes MEMBER_OUTBID; a name with no constant
                    // makes valueOf throw, and the catch returns UNKNOWN.
                    PushType.valueOf(text.uppercase(Locale.ROOT))
                } catch (ex: Exception) {
                    UNKNOWN
                }
            }
        }
    }

    var type: PushType? = null
        get() = field
        private set

    /**
     * Keeps the raw type text as sent, even when type resolves to UNKNOWN.
     */
    var typeString: String = "unknown"
        private set

    var draftId: String? = null
        get() = field
        private set

    var orderId: String? = null
        get() = field
        private set

    var bidGsonObject: GsonObjectWrapper? = null
        get() = field
        private set

    var pushItem: PushItem? = null
        get() = field
        private set

    var messagingPayload: MessagingPayload? = null
        get() = field
        private set

    var liveEventPayload: LiveEventPayload? = null
        get() = field
        private set

    var savedSearchId: Int = 0
        get() = field
        private set

    var sellerMemberId: Int = 0
        get() = field
        private set

    /**
     * Zero when there is no item or the item carries no id.
     */
    val itemId: Int
        get() = pushItem?.id ?: 0

    companion object {
        private const val PAYLOAD: String = "payload"

        fun fromJson(json: GsonObjectWrapper?): PushPayload? {
            return if (json == null) {
                null
            } else {
                val result = PushPayload()
                // type is derived from typeString, so the raw text has to be set first.
                result.typeString = json.getStringOrDefault("type", "unknown")
                result.type = PushType.fromString(result.typeString)
                result.draftId = json.getString("draftId")
                result.orderId = json.getString("purchaseOrderId")
                result.bidGsonObject = json.getSafeObject("bid")
                result.savedSearchId = json.getInt("savedSearchId")
                // Each nested object is turned back into JSON text and decoded by Gson into its
                // data class; when the key is absent the property stays null.
                if (json.hasKey("item")) {
                    val itemString = json.getSafeObject("item").toString()
                    result.pushItem = Gson().fromJson(itemString, PushItem::class.java)
                }
                if (json.hasKey("messaging")) {
                    val messagingString = json.getSafeObject("messaging").toString()
                    result.messagingPayload = Gson().fromJson(messagingString, MessagingPayload::class.java)
                }
                if (json.hasKey("liveEvent")) {
                    val liveEventString = json.getSafeObject("liveEvent").toString()
                    result.liveEventPayload = Gson().fromJson(liveEventString, LiveEventPayload::class.java)
                }
                // sellerMemberId stays zero unless a seller object is present.
                if (json.hasKey("seller")) {
                    result.sellerMemberId = json.getSafeObject("seller").getInt("memberId")
                }

                result
            }
        }

        fun fromBundle(bundle: Bundle?): PushPayload? {
            // A null bundle and a missing or empty payload string all end up as an empty string,
            // which returns null instead of being parsed.
            val jsonString: String = bundle?.getString(PAYLOAD, "") ?: ""
            return if (TextUtils.isEmpty(jsonString)) {
                null
            } else {
                fromJson(GsonObjectWrapper.parse(jsonString))
            }
        }
    }
}
