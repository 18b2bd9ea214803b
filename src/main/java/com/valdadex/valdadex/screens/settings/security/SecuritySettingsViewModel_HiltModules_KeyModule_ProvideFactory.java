/*
 * Exposes KeyModule.provide as a Dagger Factory<String> for the security settings view model's
 * name. create hands out one shared instance, built on first access through InstanceHolder.
 * provide rejects a null result through checkNotNullFromProvides.
 */
package com.valdadex.valdadex.screens.settings.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecuritySettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
