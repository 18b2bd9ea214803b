/*
 * Hands out the ExtrasViewModel key string as a Factory. Both get and provide return
 * KeyModule.provide after a non-null check, and create returns one shared instance.
 */
package com.valdadex.valdadex.syi.extras;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtrasViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExtrasViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExtrasViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Class initialisation creates this on the holder's first use, giving a lazy, thread-safe
     * singleton.
     */
    private static final ExtrasViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtrasViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
