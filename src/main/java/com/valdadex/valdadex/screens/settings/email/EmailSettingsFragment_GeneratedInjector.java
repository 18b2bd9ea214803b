/*
 * Declares the method a Hilt component implements to inject EmailSettingsFragment's fields.
 */
package com.valdadex.valdadex.screens.settings.email;

public interface EmailSettingsFragment_GeneratedInjector {
  void injectEmailSettingsFragment(EmailSettingsFragment emailSettingsFragment);
}
