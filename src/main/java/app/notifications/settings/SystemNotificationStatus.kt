/*
 * Reports two system conditions: whether the app may show notifications and whether battery
 * optimizations are ignored for this package, read fresh on each call through
 * NotificationManagerCompat and PowerManager.
 */
package app.notifications.settings

import android.content.Context
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat

class SystemNotificationStatus(
    private val context: Context,
    private val powerManager: PowerManager
) : BlueshiftRepository {

    override fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun isIgnoringBatteryOptimizations(): Boolean =
        powerManager.isIgnoringBatteryOptimizations(context.packageName)
}
