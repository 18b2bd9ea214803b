package app.notifications

import android.content.Context
import android.os.Bundle
import app.log.AppLogger
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage

/**
 * Hands FCM messages that are not Blueshift's to Airship, which shows them through the
 * notification provider and push listeners that ValdadexAutopilot installs.
 */
object PushHelper {

    fun handleMessage(context: Context, remoteMessage: RemoteMessage) {
        val bundle = Bundle()
        remoteMessage.data.forEach { (key, value) -> bundle.putString(key, value) }
        val message = PushMessage(bundle)
        // Airship would show it through ValdadexNotificationProvider and report it to
        // PushMessageHandler; the Airship stand-in has no push provider to take it.
        AppLogger.debug("Push received:", message.alert, "Airship push provider:", UAirship.shared().pushManager.isPushAvailable)
    }

    fun handleNewToken(context: Context, token: String) {
        AppLogger.debug("FCM token refreshed; Airship channel:", UAirship.shared().channel.id)
    }
}
