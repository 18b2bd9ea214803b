/*
 * Makes ShippingBottomSheetViewModel available to Hilt's view model lookup. BindsModule maps
 * ShippingBottomSheetViewModel.class to the view model, typed as ViewModel. KeyModule contributes
 * the class name to a string set and stores true under the same class key in the key set map. Both
 * modules must use the same class key.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingBottomSheetViewModel_HiltModules {
  private ShippingBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ShippingBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingBottomSheetViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The fully qualified class name of the bottom sheet view model, added to the shared string
      // set.
      return "com.valdadex.valdadex.syi.shipping.bottomsheet.ShippingBottomSheetViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ShippingBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
