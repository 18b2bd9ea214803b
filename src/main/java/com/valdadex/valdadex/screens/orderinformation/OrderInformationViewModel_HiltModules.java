/*
 * Registers OrderInformationViewModel with Hilt's view-model lookup. BindsModule binds it into the
 * ViewModel map under its class key. KeyModule adds its fully qualified name to a string set, and
 * adds a true entry under the same class key to the key-set map.
 */
package com.valdadex.valdadex.screens.orderinformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderInformationViewModel_HiltModules {
  private OrderInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(OrderInformationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal OrderInformationViewModel's fully qualified class name.
      return "com.valdadex.valdadex.screens.orderinformation.OrderInformationViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(OrderInformationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
