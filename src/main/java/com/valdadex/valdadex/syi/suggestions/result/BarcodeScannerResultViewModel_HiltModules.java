/*
 * Registers BarcodeScannerResultViewModel with Hilt's view model map through two Dagger modules.
 * KeyModule adds the class name to a string set and marks the class with true in the key-set map.
 * BindsModule maps the same class key to the view model itself. The holder and both module classes
 * have private constructors, so none of them can be instantiated from outside.
 */
package com.valdadex.valdadex.syi.suggestions.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BarcodeScannerResultViewModel_HiltModules {
  private BarcodeScannerResultViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.syi.suggestions.result.BarcodeScannerResultViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(BarcodeScannerResultViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BarcodeScannerResultViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BarcodeScannerResultViewModel vm);
  }
}
