/*
 * Supplies the LivePlayerViewModel key string to Dagger. Both get and the static provide call
 * KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.valdadex.valdadex.screens.live.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivePlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LivePlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LivePlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initializes this holder on first access, so create returns one shared, lazily built
   * factory.
   */
  private static final class InstanceHolder {
    private static final LivePlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivePlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
