/*
 * Carries two required flags, email and push. Neither has a default, so callers must set both.
 */
package com.valdadex.valdadex.data.entities.valdadex.savedsearch

data class SavedSearchNotificationSettingsBody(
    val email: Boolean,
    val push: Boolean
)
