package com.valdadex.valdadex.network

import android.content.Context
import android.net.Uri
import app.push.NotificationChannelHelper

/**
 * Channel ids and sounds per push action type (ACTION_DEFAULT, ACTION_SOLD) for
 * PushNotificationManager; the same mapping the push provider uses, from NotificationChannelHelper.
 */
object NotificationResourceHelper {

    /** The channel id base for an action type; unknown types throw IllegalArgumentException. */
    fun getChannelIdForType(type: String): String = NotificationChannelHelper.getChannelId(type)

    /** The action type a channel id base belongs to; unknown ids give ACTION_DEFAULT. */
    fun getChannelTypeFromId(channelId: String): String = NotificationChannelHelper.getActionType(channelId)

    fun getSoundForType(context: Context, type: String): Uri = NotificationChannelHelper.getSoundUri(context, type)
}
