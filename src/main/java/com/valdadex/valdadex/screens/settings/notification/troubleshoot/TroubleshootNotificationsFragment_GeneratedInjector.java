/*
 * Declares the method a Hilt component implements to inject TroubleshootNotificationsFragment's
 * fields.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot;

public interface TroubleshootNotificationsFragment_GeneratedInjector {
  void injectTroubleshootNotificationsFragment(
      TroubleshootNotificationsFragment troubleshootNotificationsFragment);
}
