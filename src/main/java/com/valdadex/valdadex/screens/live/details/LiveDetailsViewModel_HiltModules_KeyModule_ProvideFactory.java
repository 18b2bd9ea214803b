/*
 * Supplies the LiveDetailsViewModel key string to Dagger. Both get and the static provide call
 * KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.valdadex.valdadex.screens.live.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initializes this holder on first access, so create returns one shared, lazily built
   * factory.
   */
  private static final class InstanceHolder {
    private static final LiveDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
