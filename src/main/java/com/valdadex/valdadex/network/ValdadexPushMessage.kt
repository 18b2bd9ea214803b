/*
 * Wraps a possibly null Urban Airship PushMessage and parses its bundle into a PushPayload once,
 * at construction. Every getter then reads that cached payload or the message itself, so none of
 * them re-parses. When either is absent, each getter returns a fixed fallback instead of null.
 */
package com.valdadex.valdadex.network

import android.os.Bundle
import api.GsonObjectWrapper
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.models.unmanaged.LiveEventPayload
import com.valdadex.valdadex.models.unmanaged.MessagingPayload
import com.valdadex.valdadex.models.unmanaged.PushPayload
import com.urbanairship.push.PushMessage

class ValdadexPushMessage(private val pushMessage: PushMessage?) {
    private var payload: PushPayload? = null
    /**
     * Parsing and logging run only for a non-null message; otherwise payload stays null and every
     * getter below falls through to its default.
     */
    init {
        pushMessage?.let {
            payload = PushPayload.fromBundle(it.pushBundle)
            dumpContent(it.pushBundle)
        }
    }
    /**
     * Untyped pushes report "unknown" here, so callers can always log or compare this value.
     */
    val campaign: String
        get() = payload?.typeString ?: "unknown"
    val alert: String
        get() = pushMessage?.alert ?: ""
    val pushBundle: Bundle?
        get() = pushMessage?.pushBundle
    val isOutbid: Boolean
        get() = payload?.type == PushPayload.PushType.MEMBER_OUTBID
    val isSellingSold: Boolean
        get() = payload?.type == PushPayload.PushType.SELLING_SOLD
    val isFirstBid: Boolean
        get() = payload?.type == PushPayload.PushType.SELLING_FIRST_BID

    val pushType: PushPayload.PushType
        get() = payload?.type ?: PushPayload.PushType.UNKNOWN

    /**
     * Callers get 0 rather than null when nothing was parsed.
     */
    val itemId: Int
        get() = payload?.itemId ?: 0

    val draftId: String
        get() = payload?.draftId ?: ""

    val bidGsonObject: GsonObjectWrapper?
        get() = payload?.bidGsonObject

    val messagingPayload: MessagingPayload?
        get() = payload?.messagingPayload

    val liveEventPayload: LiveEventPayload?
        get() = payload?.liveEventPayload

    /**
     * Writes every key and raw value of the bundle to the debug log, one entry per key.
     */
    private fun dumpContent(bundle: Bundle) {
        val keys = bundle.keySet()
        for (key in keys) {
            RLog.d("Key:", key, "Value", bundle.get(key))
        }
    }
}
