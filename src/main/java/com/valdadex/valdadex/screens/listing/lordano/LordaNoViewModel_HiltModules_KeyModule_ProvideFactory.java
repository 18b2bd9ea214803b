/*
 * Exposes LordaNoViewModel's class name string as a Dagger Factory. Every value goes through
 * checkNotNullFromProvides, so a null from KeyModule.provide() raises an error immediately.
 */
package com.valdadex.valdadex.screens.listing.lordano;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LordaNoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LordaNoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LordaNoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One shared INSTANCE, created on first use of create() and thread-safe through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final LordaNoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LordaNoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
