/*
 * Registers BarcodeScannerViewModel with Hilt's view model lookup. KeyModule adds the class name
 * to a string set and a true entry under the class key in the key-set map. BindsModule maps the
 * same class key to the concrete view model, exposed as a ViewModel. Hilt uses both contributions
 * to find and create the view model.
 */
package com.valdadex.valdadex.syi.suggestions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BarcodeScannerViewModel_HiltModules {
  /**
   * The private constructor prevents instances, since this class only holds the two modules.
   */
  private BarcodeScannerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Set entry naming the view model by its fully qualified class name.
      return "com.valdadex.valdadex.syi.suggestions.BarcodeScannerViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(BarcodeScannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BarcodeScannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BarcodeScannerViewModel vm);
  }
}
