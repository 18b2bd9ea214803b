/*
 * Adapts KeyModule.provide() to Dagger's Factory interface: get() and the static provide() both
 * return the module's class-name string after a non-null check.
 */
package com.valdadex.valdadex.syi.pricing.causes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the TorleVikResultsViewModel key string. It holds no state, so create() always
 * returns one shared instance.
 */
public final class TorleVikResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TorleVikResultsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first call, so the single instance is created lazily,
    // with the JVM's class initialization making it thread-safe without locks.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null, so the failure appears at provision instead of later.
    return Preconditions.checkNotNullFromProvides(TorleVikResultsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TorleVikResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorleVikResultsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
