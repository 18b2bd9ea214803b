package app.notifications.settings

/** One push tag that a settings switch turns on or off, by its Airship tag id. */
data class NotificationTag(val tagId: String)
