/*
 * Builds the app's two notification channels with their own names, sounds and high importance, and
 * moves existing channels to new IDs while a stored toggle flag is unset. init reads the flag,
 * creates both channels when the app has none, or else recreates every existing channel through
 * recreateNotificationChannel, then stores the flag as true. Channel IDs are a base from
 * NotificationResourceHelper plus a suffix joined by CHANNEL_DELIM, and the two split helpers take
 * them apart again to bump the version.
 */
package com.valdadex.valdadex.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.network.NotificationResourceHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        /**
         * Separator between base ID and version; getChannelBaseId keeps only the text before its
         * first occurrence, so a base ID must not contain it.
         */
        const val CHANNEL_DELIM = "-"
        const val IN_APP_SOUNDS_OFF_PREF = ""
        const val IN_APP_SOUNDS_ON_CHANNEL_SUFFIX = "${CHANNEL_DELIM}1"
        /**
         * Storage key read at the start of init and set to true at its end, so the recreate branch
         * can run only while it is unset.
         */
        private const val IN_APP_SOUNDS_TOGGLE_STATE = "in_app_sounds_toggle_state"
        private const val ACTION_DEFAULT = "ACTION_DEFAULT"
        private const val ACTION_SOLD = "ACTION_SOLD"
    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val notificationAudioAttributes = AudioAttributes.Builder().apply {
        setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        setUsage(AudioAttributes.USAGE_NOTIFICATION)
    }.build()

    fun init() {
        // Reads false when the key was never stored, which selects the off suffix and, if channels
        // already exist, triggers recreation.
        val inAppSoundsDisabled = !StorageHelper.getBool(IN_APP_SOUNDS_TOGGLE_STATE, false)
        val soundsSuffix = if (inAppSoundsDisabled) IN_APP_SOUNDS_OFF_PREF else IN_APP_SOUNDS_ON_CHANNEL_SUFFIX
        val defaultChannelId = NotificationResourceHelper.getChannelIdForType(ACTION_DEFAULT) + soundsSuffix
        val soldChannelId = NotificationResourceHelper.getChannelIdForType(ACTION_SOLD) + soundsSuffix

        val noChannelsExist = notificationManager.notificationChannels.isNullOrEmpty()

        if (noChannelsExist) {
            // Create channels if this is the first time the app has run
            notificationManager.createNotificationChannel(
                buildNotificationChannel(
                    defaultChannelId,
                    ACTION_DEFAULT,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )

            notificationManager.createNotificationChannel(
                buildNotificationChannel(
                    soldChannelId,
                    ACTION_SOLD,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        } else {
            // Each existing channel is deleted and rebuilt at its next version with its current
            // importance; defaultChannelId and soldChannelId are not used on this path.
            if (inAppSoundsDisabled) {
                // Deletes and recreates all notification channels under new versioned IDs
                notificationManager.notificationChannels
                    .forEach {
                        recreateNotificationChannel(it.id, it.importance)
                    }
            }
        }

        // Stored only after the channel work, so an exception thrown earlier leaves the flag unset
        // for the next init.
        StorageHelper.edit().putBoolean(IN_APP_SOUNDS_TOGGLE_STATE, true).commit()
    }

    private fun buildNotificationChannel(
        channelId: String = "",
        type: String,
        importance: Int
    ): NotificationChannel {
        return NotificationChannel(
            channelId,
            context.resources.getString(
                when (type) {
                    ACTION_SOLD -> R.string.notification_channel_sold
                    else -> R.string.notification_channel_default
                }
            ),
            importance
        ).apply {
            // Android fixes a channel's sound once it is created, and recreating a deleted ID
            // restores its old settings, so sound changes need a new ID.
            val sound = NotificationResourceHelper.getSoundForType(context, type)
            setSound(sound, notificationAudioAttributes)
        }
    }

    private fun recreateNotificationChannel(channelId: String, importance: Int) {
        notificationManager.deleteNotificationChannel(channelId)

        // Example: "sold-3" yields base "sold" and version 4, so "sold-4"; an ID without the
        // delimiter, such as "sold", counts as version 1 and becomes "sold-2".
        val newVersion = getChannelVersion(channelId) + 1
        val channelType = getChannelBaseId(channelId)
        val newChannelId = channelType + CHANNEL_DELIM + newVersion

        try {
            val channelType = NotificationResourceHelper.getChannelTypeFromId(channelType)
            notificationManager.createNotificationChannel(
                buildNotificationChannel(newChannelId, channelType, importance)
            )
        } catch (e: IllegalArgumentException) {
            // The old channel was deleted before the try, so a failure is only reported, with the
            // new ID and importance logged ahead of the exception.
            FirebaseCrashlytics.getInstance().apply {
                log("New channel ID: $newChannelId")
                log("Importance level: $importance")
                recordException(e)
            }
        }
    }

    private fun getChannelBaseId(notificationChannelId: String): String {
        return notificationChannelId.split(CHANNEL_DELIM).first()
    }

    /**
     * Returns the version suffix of a channel ID, or 1 when it has none
     */
    private fun getChannelVersion(notificationChannelId: String): Int {
        return notificationChannelId.split(CHANNEL_DELIM).last().toIntOrNull() ?: 1
    }
}
