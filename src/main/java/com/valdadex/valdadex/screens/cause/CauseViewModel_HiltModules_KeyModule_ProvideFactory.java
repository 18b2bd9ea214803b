/*
 * Exposes KeyModule.provide as a Dagger factory for that class-name string. A single shared
 * instance is created in InstanceHolder the first time create() touches it. Every get() delegates
 * to provide, which throws if the module method returns null.
 */
package com.valdadex.valdadex.screens.cause;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CauseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CauseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CauseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CauseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CauseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
