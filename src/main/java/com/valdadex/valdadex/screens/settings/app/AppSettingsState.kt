/*
 * UI state for app settings; sounds start enabled until loaded.
 */
package com.valdadex.valdadex.screens.settings.app

data class AppSettingsState(
    val isInAppSoundsEnabled: Boolean = true
)
