/*
 * Hands out the RecommendationsViewModel class name string from KeyModule.provide, via one shared
 * factory object.
 */
package com.valdadex.valdadex.screens.recommendations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecommendationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecommendationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initializes on first access, giving a lazily created single instance
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null; here the module returns a string
    // literal.
    return Preconditions.checkNotNullFromProvides(RecommendationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RecommendationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
