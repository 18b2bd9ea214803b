package app.notifications.settings

/**
 * One isEnabled value is applied to every entry in events together.
 */
data class NotificationSettingsToggled(
    val events: List<BlockedMemberAdapter>,
    val isEnabled: Boolean
) : NotificationSettingsEvent()
