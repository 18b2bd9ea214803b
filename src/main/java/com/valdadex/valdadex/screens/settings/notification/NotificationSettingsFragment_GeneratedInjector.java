/*
 * Declares the method a Hilt component implements to inject NotificationSettingsFragment's fields.
 */
package com.valdadex.valdadex.screens.settings.notification;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
