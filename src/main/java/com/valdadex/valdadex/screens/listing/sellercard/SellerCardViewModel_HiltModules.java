/*
 * Registers SellerCardViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to a string set and a true entry keyed by the
 * class into the key-set map; BindsModule maps the same class key to the view model instance,
 * typed as ViewModel.
 */
package com.valdadex.valdadex.screens.listing.sellercard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerCardViewModel_HiltModules {
  private SellerCardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.listing.sellercard.SellerCardViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SellerCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value is only a marker; the class key carries the information the lookup uses.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SellerCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SellerCardViewModel vm);
  }
}
