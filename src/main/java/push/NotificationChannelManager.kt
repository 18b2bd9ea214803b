/*
 * Creates and migrates the app's notification channels. On a device with no channels it creates a
 * default and a sold channel, each with high importance and a sound picked by action type. If
 * channels exist and the sound preference is still false, every existing channel is deleted and
 * recreated under a version-bumped ID, since a channel's sound cannot be changed once made. The
 * preference is then set to true, so later runs leave existing channels alone.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import app.prefs2.PrefStore
import app.push.NotificationChannelHelper
import app.resources2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class NotificationChannelManager(private val context: Context) {
    private val notificationManager: NotificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

    private fun createChannel(
        channelId: String,
        actionType: String,
        importance: Int
    ): NotificationChannel {
        val channel = NotificationChannel(
            channelId,
            context.getResources()
                .getString(if (actionType == "ACTION_SOLD") R.string.channel_sold_name else R.string.channel_default_name),
            importance
        )

        channel.setSound(NotificationChannelHelper.getSoundUri(context, actionType), this.audioAttributes)
        return channel
    }

    private fun baseChannelId(channelId: String): String {
        // Takes the text before the first dash, e.g. "orders-3" gives "orders".
        return channelId.split("-").let { it.first() }
    }

    private fun channelVersion(channelId: String): Int {
        // Reads the text after the last dash as the version; "orders-3" gives 3, while "orders"
        // has no numeric suffix and counts as 1.
        return channelId.split("-").let { it.last() }
            .toIntOrNull() ?: 1
    }

    private fun recreateChannel(channelId: String, importance: Int) {
        // The old channel is removed first, so the recreated channel never shares an ID with it.
        notificationManager.deleteNotificationChannel(channelId)

        // For "orders-3" this builds "orders-4"; for "orders" it builds "orders-2".
        val newVersion = channelVersion(channelId) + 1
        val baseChannelId = baseChannelId(channelId)
        val newChannelId =
            baseChannelId + "-" + newVersion

        try {
            notificationManager.createNotificationChannel(
                createChannel(
                    channelId = newChannelId,
                    actionType = NotificationChannelHelper.getActionType(baseChannelId),
                    importance = importance
                )
            )
        } catch (e: IllegalArgumentException) {
            // Logs the ID and importance that were attempted so a failed creation can be matched
            // to its inputs in the crash report.
            FirebaseCrashlytics.getInstance().apply {
                log("New channel ID: $newChannelId")
                log("Importance level: $importance")
            }.recordException(e)
        }
    }

    fun ensureChannels() {
        val soundsEnabled = PrefStore.getBooleanOrDefault("in_app_sounds_toggle_state", false)
        // With the preference already true, new channels get a "-1" suffix, matching the first
        // version of a recreated ID.
        val postFix = if (soundsEnabled) "-1" else ""
        val defaultChannelId =
            NotificationChannelHelper.getChannelId("ACTION_DEFAULT") + postFix
        val soldChannelId =
            NotificationChannelHelper.getChannelId("ACTION_SOLD") + postFix

        val channels = notificationManager.getNotificationChannels()
        if (channels != null && channels.isNotEmpty()) {
            // Migration only runs while the preference is false; once it is true, existing
            // channels are kept as they are.
            if (!soundsEnabled) {
                for (channel in notificationManager.getNotificationChannels()) {
                    val channelId = channel.getId()

                    recreateChannel(channelId = channelId, importance = channel.getImportance())
                }
            }
        } else {
            notificationManager.createNotificationChannel(
                createChannel(
                    channelId = defaultChannelId,
                    actionType = "ACTION_DEFAULT",
                    importance = NotificationManager.IMPORTANCE_HIGH
                )
            )
            notificationManager.createNotificationChannel(
                createChannel(
                    channelId = soldChannelId,
                    actionType = "ACTION_SOLD",
                    importance = NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // Written on every path, including when channels already existed, and committed
        // synchronously.
        PrefStore.editor.putBoolean("in_app_sounds_toggle_state", true).commit()
    }
}
