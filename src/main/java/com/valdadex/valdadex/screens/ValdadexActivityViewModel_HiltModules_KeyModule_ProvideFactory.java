/*
 * Stateless factory returning KeyModule's class-name string. create() returns the single shared
 * instance. The JVM builds InstanceHolder, and with it that instance, the first time create() is
 * called.
 */
package com.valdadex.valdadex.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValdadexActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ValdadexActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(ValdadexActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ValdadexActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValdadexActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
