/*
 * String codes that the troubleshoot fragment's onErrorClick maps to the settings screen it opens.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

object TroubleshootErrorCode {
    const val ACTIVATE_NOTIFICATION_PERMISSION = "activate-notification-permission"
    const val ACTIVATE_NOTIFICATION_TOGGLES = "activate-notification-toggles"
    const val IGNORE_BATTERY_OPTIMIZATIONS = "ignore-battery-optimizations"
}
