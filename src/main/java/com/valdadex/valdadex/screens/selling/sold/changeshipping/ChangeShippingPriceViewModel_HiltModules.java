/*
 * Registers ChangeShippingPriceViewModel with Hilt's view-model lookup. BindsModule puts the view
 * model into the view-model map under its class key. KeyModule adds the class name to a string set
 * and a true flag under the same class key in the key-set map.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangeShippingPriceViewModel_HiltModules {
  private ChangeShippingPriceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ChangeShippingPriceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeShippingPriceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The class is named here as a plain string, so renaming or moving the view model leaves
      // this value stale.
      return "com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ChangeShippingPriceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
