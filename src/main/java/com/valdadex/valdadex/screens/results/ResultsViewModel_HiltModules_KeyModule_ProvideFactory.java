/*
 * Exposes the class-name string from the HiltModules KeyModule as a Dagger factory. One shared
 * factory instance is held lazily in InstanceHolder, while each get() calls KeyModule.provide
 * again. checkNotNullFromProvides rejects a null result.
 */
package com.valdadex.valdadex.screens.results;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class ResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResultsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResultsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResultsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
