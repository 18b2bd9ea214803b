/*
 * Registers ItemListingViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to the ViewModel map under its class key. KeyModule adds the class's qualified name to a
 * string set, and a true flag to the key-set map under the same class key.
 */
package com.valdadex.valdadex.screens.listing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemListingViewModel_HiltModules {
  /**
   * Private constructor, so the outer class cannot be instantiated and only groups the two nested
   * modules.
   */
  private ItemListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Creates no object itself: it maps the existing ItemListingViewModel binding into the
     * ViewModel map under the ItemListingViewModel class key.
     */
    @Binds
    @IntoMap
    @ClassKey(ItemListingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ItemListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.listing.ItemListingViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ItemListingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
