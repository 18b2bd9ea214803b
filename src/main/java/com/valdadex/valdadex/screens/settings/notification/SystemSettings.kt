/*
 * Abstracts two platform checks behind an interface that AndroidSystemSettings implements.
 */
package com.valdadex.valdadex.screens.settings.notification

interface SystemSettings {
  fun areNotificationsEnabled(): Boolean
  fun isIgnoringBatteryOptimizations(): Boolean
}
