/*
 * Registers ItemListingHeaderViewModel with Hilt's view model support through two Dagger modules.
 * BindsModule adds the view model to a map keyed by its class. KeyModule adds the class's
 * qualified name to a set of strings, and a true flag under the same class key.
 */
package com.valdadex.valdadex.screens.listing.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemListingHeaderViewModel_HiltModules {
  private ItemListingHeaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ItemListingHeaderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ItemListingHeaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // A literal matching the view model's fully qualified class name, so it does not change if
      // the class is renamed or moved.
      return "com.valdadex.valdadex.screens.listing.components.ItemListingHeaderViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ItemListingHeaderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
