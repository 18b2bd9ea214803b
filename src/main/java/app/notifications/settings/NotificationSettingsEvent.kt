/*
 * Base type for every event the notification settings screen sends to handleEvent.
 */
package app.notifications.settings

sealed class NotificationSettingsEvent
