/*
 * Registers SellerListingsViewModel with Hilt's view model lookup. KeyModule contributes the
 * class's fully qualified name to a string set and a true marker keyed by the class into the
 * key-set map, while BindsModule maps that same class key to the view model instance as a
 * ViewModel, so both maps agree on the key.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerListingsViewModel_HiltModules {
  private SellerListingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.listing.sellerlistings.SellerListingsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SellerListingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // Marker value only; the class key is what the lookup uses.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SellerListingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SellerListingsViewModel vm);
  }
}
