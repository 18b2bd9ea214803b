/*
 * Immutable screen state; defaults mean not young, with silent messaging hidden and off.
 */
package app.notifications

import app.data.EmailNotificationSettings

data class EmailSettingsState(
    val emailNotifications: EmailNotificationSettings = EmailNotificationSettings(),
    val isYoung: Boolean = false,
    val showSilentMessaging: Boolean = false,
    val isSilentMessagingEnabled: Boolean = false
)
