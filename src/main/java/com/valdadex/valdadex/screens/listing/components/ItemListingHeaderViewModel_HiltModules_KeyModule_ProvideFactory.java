/*
 * Exposes KeyModule.provide() as a Dagger String binding, served from one shared factory instance.
 * get() and the static provide() both call the module method and wrap it in a not-null check.
 */
package com.valdadex.valdadex.screens.listing.components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemListingHeaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemListingHeaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemListingHeaderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the shared instance until create() first uses it.
   */
  private static final class InstanceHolder {
    private static final ItemListingHeaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemListingHeaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
