/*
 * Wraps KeyModule.provide() as a Dagger Factory: get() delegates to the static provide(), which
 * rejects a null result.
 */
package com.valdadex.valdadex.syi.pricing.causes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the TorleVikViewModel key string. It holds no state, so create() returns one shared
 * instance.
 */
public final class TorleVikViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TorleVikViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creating the shared instance until first use and relies on JVM class
    // initialization for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TorleVikViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TorleVikViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorleVikViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
