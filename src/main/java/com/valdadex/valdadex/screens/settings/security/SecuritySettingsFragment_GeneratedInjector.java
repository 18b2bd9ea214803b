/*
 * Declares one method that injects dependencies into a given SecuritySettingsFragment.
 */
package com.valdadex.valdadex.screens.settings.security;

public interface SecuritySettingsFragment_GeneratedInjector {
  void injectSecuritySettingsFragment(SecuritySettingsFragment securitySettingsFragment);
}
