/*
 * Extends Airship's notification building. Each push is first checked for a title, an alert and a
 * payload. It then gets either a bare builder on the default channel, or the base builder styled
 * with title, text, icons and an action-specific channel and sound. A push whose type marks it as
 * an in-app notification also gets the bare builder while the app is in the foreground. Channel
 * ids come from resolveChannelId, which prefers an existing channel that matches the action type.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.core.DisplayUtils
import app.log.recordMessage
import app.resources2.MiscResourceIds
import app.resources2.ResourceIds
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.BaseNotificationProvider
import com.urbanairship.push.notifications.NotificationArgs

class ValdadexNotificationProvider(private val appContext: Context, configOptions: AirshipConfigOptions) : BaseNotificationProvider(appContext, configOptions) {

    /**
     * On Android O and later, returns the id of the first existing channel whose id maps to
     * actionType, or else the id NotificationChannelHelper builds for it; older versions always
     * use the built id.
     */
    private fun resolveChannelId(actionType: String): String {
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Get channel with specific type
            val channel = notificationManager.notificationChannels.firstOrNull {
                NotificationChannelHelper.getActionType(it.id) == actionType
            }

            return channel?.id ?: NotificationChannelHelper.getChannelId(actionType)
        } else {
            return NotificationChannelHelper.getChannelId(actionType)
        }
    }

    override fun onExtendBuilder(context: Context, builder1: NotificationCompat.Builder, arguments: NotificationArgs): NotificationCompat.Builder {
        // The base builder is built first, and the early returns below discard it.
        val defaultValue = super.onExtendBuilder(context, builder1, arguments)

        val message = arguments.message
        val code = message.pushBundle.getString("payload")

        // "test" pushes skip this check. Other pushes need title, alert and "payload" all non-empty.
        // If not, they get a fresh builder on the default channel instead of the extended one.
        if (arguments.message.pushBundle.get("type") != "test" && (TextUtils.isEmpty(message.title) || TextUtils.isEmpty(message.alert) || TextUtils.isEmpty(code))) {
            recordMessage("ValdadexNotificationProvider", "Received empty payload from push notification")
            return NotificationCompat.Builder(context, NotificationChannelHelper.getChannelId("ACTION_DEFAULT"))
        }

        // Parses the push payload once, for the foreground and type checks below.
        val wrapper = PushPayloadWrapper(message)

        // Both must hold: an app in the background, or a type that is not in-app, takes the styled
        // path.
        if (DisplayUtils.isAppInForeground(context) && wrapper.getType().isInAppNotification) {
            return NotificationCompat.Builder(context, NotificationChannelHelper.getChannelId("ACTION_DEFAULT"))
        } else {
            // The large icon is decoded from resources for each notification.
            defaultValue.setContentTitle(message.title).setContentText(message.alert).setSmallIcon(ResourceIds.notificationSmallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, MiscResourceIds.notificationLargeIcon))

            // Assign action specific notification values
            if (wrapper.isSellingSold()) {
                // Sold pushes get their own channel and sound. Both branches set the same priority and
                // public visibility.
                defaultValue.setChannelId(resolveChannelId("ACTION_SOLD"))
                defaultValue.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                defaultValue.setSound(NotificationChannelHelper.getSoundUri(context, "ACTION_SOLD"))
                defaultValue.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            } else {
                defaultValue.setChannelId(resolveChannelId("ACTION_DEFAULT"))
                defaultValue.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                defaultValue.setSound(NotificationChannelHelper.getSoundUri(context, "ACTION_DEFAULT"))
                defaultValue.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        }

        // Returns the same base builder, now styled.
        return defaultValue
    }
}
