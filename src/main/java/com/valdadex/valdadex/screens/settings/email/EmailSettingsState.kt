/*
 * Immutable screen state, starting from default EmailNotifications before any data arrives.
 */
package com.valdadex.valdadex.screens.settings.email

import com.valdadex.valdadex.data.repositories.EmailNotifications

data class EmailSettingsState(
    val emailNotifications: EmailNotifications = EmailNotifications()
)
