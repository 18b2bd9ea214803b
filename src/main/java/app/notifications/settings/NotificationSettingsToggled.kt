/*
 * Event carrying the tags to change and whether to enable them.
 */
package app.notifications.settings

data class NotificationSettingsToggled(
    val events: List<NotificationTag>,
    val isEnabled: Boolean
) : NotificationSettingsEvent()
