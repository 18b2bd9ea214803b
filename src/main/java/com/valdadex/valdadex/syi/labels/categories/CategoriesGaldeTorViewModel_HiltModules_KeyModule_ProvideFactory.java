/*
 * Supplies CategoriesGaldeTorViewModel's qualified name as a Dagger Factory of String. It
 * delegates to KeyModule.provide and reuses a single shared factory instance.
 */
package com.valdadex.valdadex.syi.labels.categories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoriesGaldeTorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoriesGaldeTorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The provided string is checked here, so a null result throws instead of entering the string
    // set.
    return Preconditions.checkNotNullFromProvides(CategoriesGaldeTorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and JVM class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CategoriesGaldeTorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoriesGaldeTorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
