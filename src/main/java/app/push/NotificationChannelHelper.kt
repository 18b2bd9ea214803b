/*
 * Turns action-type strings into channel ids and back, and picks a notification sound URI per
 * type, using app resources for the two known types and the system notification tone for any other
 * type.
 */
package app.push

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import app.resources2.R

/**
 * Maps push action types to notification channel ids and notification sounds.
 */

object NotificationChannelHelper {

    private fun buildSoundUri(context: Context,type: String): Uri {
       // Only ACTION_SOLD selects sold_sound; any other type, ACTION_DEFAULT included, gets
       // default_sound.
       return (when (type) {
            "ACTION_SOLD" -> R.StringResourceIds.sold_sound
            else -> R.StringResourceIds.default_sound
        }).let {
           // The resource value is placed after the package name in an android.resource URI.
           Uri.parse("android.resource://${context.packageName}/$it")
       }
    }

    private fun getDefaultSoundUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    fun getChannelId(pushActionType: String): String {
        // Unknown types throw, while getActionType maps any unknown channel id to ACTION_DEFAULT
        // instead, so the two lookups are not mirror images.
        return when (pushActionType) {
            "ACTION_DEFAULT" -> "valdadex_default_channel_id"
            "ACTION_SOLD"  -> "valdadex_sold_channel_id"
            else -> throw IllegalArgumentException("You must implement this channel: $pushActionType")
        }
    }

    fun getActionType(channelId: String): String {
        return when(channelId) {
            "valdadex_sold_channel_id" -> "ACTION_SOLD"
            else -> "ACTION_DEFAULT"
        }
    }

    fun getSoundUri(context: Context, type: String): Uri {
        return when (type) {
            "ACTION_DEFAULT" -> buildSoundUri(context, type)
            "ACTION_SOLD" -> buildSoundUri(context, type)
            else -> getDefaultSoundUri()
        }
    }
}
