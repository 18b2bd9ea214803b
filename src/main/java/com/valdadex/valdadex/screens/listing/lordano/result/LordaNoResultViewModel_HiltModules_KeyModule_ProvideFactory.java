/*
 * Presents KeyModule.provide() as a Dagger Factory. get() and the static provide() both return the
 * view model's qualified class name after a null check that fails immediately.
 */
package com.valdadex.valdadex.screens.listing.lordano.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LordaNoResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LordaNoResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LordaNoResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily creates the single shared INSTANCE on the first create() call, made thread-safe by
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final LordaNoResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LordaNoResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
