/*
 * Registers ShippingViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the view model, typed as ViewModel, to a map keyed by ShippingViewModel.class.
 * KeyModule adds the class name string to a set and puts true under the same class key in the key
 * set map.
 */
package com.valdadex.valdadex.syi.shipping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingViewModel_HiltModules {
  private ShippingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ShippingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is the view model's fully qualified class name, which is added to the string
      // set.
      return "com.valdadex.valdadex.syi.shipping.ShippingViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ShippingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
