/*
 * Wraps KeyModule.provide() as a Dagger Factory. Both get() and the static provide() return the
 * view model's class name after checkNotNullFromProvides, so a null from the module fails
 * immediately.
 */
package com.valdadex.valdadex.screens.listing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemListingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class, so the one shared INSTANCE is created on the first create() call, with class
   * initialization making that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ItemListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
