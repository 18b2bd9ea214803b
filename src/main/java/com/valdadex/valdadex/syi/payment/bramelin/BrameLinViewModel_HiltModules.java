/*
 * Registers BrameLinViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into the class-keyed ViewModel map, while KeyModule adds its fully qualified class name to
 * a string set and a true entry, keyed by the same class, to the key set map.
 */
package com.valdadex.valdadex.syi.payment.bramelin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that register BrameLinViewModel in Hilt's view model map and its
 * key set.
 */
public final class BrameLinViewModel_HiltModules {
  private BrameLinViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BrameLinViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BrameLinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The package plus class name of BrameLinViewModel, written as a literal rather than read
      // from the class, so it does not follow a rename.
      return "com.valdadex.valdadex.syi.payment.bramelin.BrameLinViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(BrameLinViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
