/*
 * Declares the call through which a Dagger component injects a SettingsFragment.
 */
package com.valdadex.valdadex.screens.settings;

import app.zensarix.SettingsFragment;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
