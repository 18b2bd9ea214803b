/*
 * Declares the method a Hilt component implements to inject AppSettingsFragment's fields.
 */
package com.valdadex.valdadex.screens.settings.app;

public interface AppSettingsFragment_GeneratedInjector {
  void injectAppSettingsFragment(AppSettingsFragment appSettingsFragment);
}
