/*
 * Exposes KeyModule's class-name string as a Dagger Factory. Both get() and the static provide()
 * delegate to KeyModule.provide() and reject a null result through checkNotNullFromProvides.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CausesResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CausesResultsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CausesResultsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single shared factory is built when create() first touches this class, and
   * class initialization ensures it is built only once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final CausesResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CausesResultsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
