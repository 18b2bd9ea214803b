/*
 * Supplies TroubleshootNotificationsViewModel's qualified class name to Dagger as a Factory. One
 * shared instance is created lazily through the InstanceHolder idiom, so every create call returns
 * the same object. provide calls the module method and passes its result through Preconditions,
 * which rejects a null.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TroubleshootNotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TroubleshootNotificationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TroubleshootNotificationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TroubleshootNotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TroubleshootNotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
