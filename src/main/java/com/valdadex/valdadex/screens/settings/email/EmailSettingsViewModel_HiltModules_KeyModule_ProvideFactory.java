/*
 * Supplies EmailSettingsViewModel's qualified class name to Dagger as a Factory. One shared
 * instance is created lazily through the InstanceHolder idiom. provide calls the module method and
 * passes its result through Preconditions, which rejects a null.
 */
package com.valdadex.valdadex.screens.settings.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmailSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmailSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmailSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
