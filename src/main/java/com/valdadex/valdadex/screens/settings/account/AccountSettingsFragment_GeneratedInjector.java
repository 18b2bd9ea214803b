/*
 * Declares the call through which a Dagger component injects an AccountSettingsFragment.
 */
package com.valdadex.valdadex.screens.settings.account;

public interface AccountSettingsFragment_GeneratedInjector {
  void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment);
}
