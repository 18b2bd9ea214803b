package app.notifications.settings

/** What the system allows the app: posting notifications, and running free of battery limits. */
interface BlueshiftRepository {
    fun areNotificationsEnabled(): Boolean

    fun isIgnoringBatteryOptimizations(): Boolean
}
