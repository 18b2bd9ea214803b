/*
 * Exposes the KeyModule class-name string as a Dagger factory. provide() calls KeyModule.provide()
 * and passes the result through checkNotNullFromProvides, which throws on null.
 */
package com.valdadex.valdadex.screens.results.refine.color;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanvoTecViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanvoTecViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LanvoTecViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A lazily built single instance that every create() call shares.
   */
  private static final class InstanceHolder {
    private static final LanvoTecViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanvoTecViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
