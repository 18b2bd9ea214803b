/*
 * Wraps an Airship PushMessage and the PushPayload parsed from its bundle, exposing each field
 * with a fixed fallback. When the message is null no payload is parsed, so every getter returns
 * its default: an empty string, 0, null, UNKNOWN, "unknown" or false.
 */
package app.push

import android.os.Bundle
import api.GsonObjectWrapper
import app.log.AppLogger
import com.valdadex.valdadex.models.unmanaged.MessagingPayload
import com.valdadex.valdadex.models.unmanaged.PushPayload
import com.urbanairship.push.PushMessage

class PushPayloadWrapper(private val pushMessage: PushMessage?) {

    private var payload: PushPayload? = null

    init {
        if (pushMessage != null) {
            payload = PushPayload.fromBundle(pushMessage.pushBundle)
            logBundle(pushMessage.pushBundle)
        }
    }

    /**
     * Writes every key and its value to the debug log.
     */
    private fun logBundle(bundle: Bundle) {
        bundle.keySet().forEach {
            AppLogger.debug("Key:", it, "Value", bundle.get(it))
        }
    }

    fun getAlert(): String = pushMessage?.alert ?: ""
    /**
     * True only when the alert is empty and the item id is 0, which also holds for a null message.
     */
    fun hasNoContent(): Boolean = getAlert().isEmpty() && getItemId() == 0
    fun getBidGson(): GsonObjectWrapper? = payload?.bidGsonObject
    fun getDraftId(): String = payload?.draftId ?: ""
    fun hasMessagingPayload(): Boolean = payload?.messagingPayload != null
    fun getItemId(): Int = payload?.itemId ?: 0
    fun getMessagingPayload(): MessagingPayload? = payload?.messagingPayload
    fun getOrderId(): String = payload?.orderId ?: ""
    fun getExtras(): Bundle? = pushMessage?.pushBundle
    fun getType(): PushPayload.PushType = payload?.type ?: PushPayload.PushType.UNKNOWN
    fun getTypeString(): String = payload?.typeString ?: "unknown"
    fun getSavedSearchId(): Int = payload?.savedSearchId ?: 0
    fun getSellerMemberId(): Int = payload?.sellerMemberId ?: 0
    /**
     * The three type checks compare against a type that may be null, so they are false when there
     * is no payload.
     */
    fun isSellingFirstBid(): Boolean = payload?.type == PushPayload.PushType.SELLING_FIRST_BID
    fun isMemberOutbid(): Boolean = payload?.type == PushPayload.PushType.MEMBER_OUTBID
    fun isSellingSold(): Boolean = payload?.type == PushPayload.PushType.SELLING_SOLD
}
