/*
 * Declares NotificationSettingsViewModel as an empty class without members.
 */
package com.valdadex.valdadex.screens.settings.notification

class NotificationSettingsViewModel
