/*
 * Screen state: loading flag, underage flag and messaging-disabled flag, all false initially.
 */
package app.notifications.settings

data class NotificationSettingsState(
    val isLoading: Boolean = false,
    val isYoung: Boolean = false,
    val isMessagingDisabled: Boolean = false
)
