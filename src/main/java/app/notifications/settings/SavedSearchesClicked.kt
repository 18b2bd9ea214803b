package app.notifications.settings

/** The saved-searches settings row was tapped. */
object SavedSearchesClicked : NotificationSettingsEvent()
