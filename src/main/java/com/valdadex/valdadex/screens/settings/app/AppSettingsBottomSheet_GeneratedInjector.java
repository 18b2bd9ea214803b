/*
 * Declares the method a Hilt component implements to inject AppSettingsBottomSheet.
 */
package com.valdadex.valdadex.screens.settings.app;

public interface AppSettingsBottomSheet_GeneratedInjector {
  void injectAppSettingsBottomSheet(AppSettingsBottomSheet appSettingsBottomSheet);
}
