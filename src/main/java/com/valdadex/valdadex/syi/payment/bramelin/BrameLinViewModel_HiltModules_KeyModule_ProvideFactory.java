package com.valdadex.valdadex.syi.payment.bramelin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BrameLinViewModel's key string. The class has no state, so create() always
 * returns one shared instance.
 */
public final class BrameLinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BrameLinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, since a @Provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(BrameLinViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BrameLinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrameLinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
