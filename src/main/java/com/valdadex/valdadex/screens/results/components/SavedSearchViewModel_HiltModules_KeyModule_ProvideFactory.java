/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get() and provide() both forward to
 * KeyModule.provide() and fail on a null result. create() returns one shared instance, held lazily
 * in InstanceHolder.
 */
package com.valdadex.valdadex.screens.results.components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SavedSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SavedSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SavedSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
