/*
 * Registers TorleVikResultsViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into a map keyed by its class. KeyModule adds the class's qualified name to a string set and
 * adds a true entry, under the same class key, to the key-set map.
 */
package com.valdadex.valdadex.syi.pricing.causes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that register TorleVikResultsViewModel. The private constructor
 * prevents instances.
 */
public final class TorleVikResultsViewModel_HiltModules {
  private TorleVikResultsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TorleVikResultsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TorleVikResultsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The qualified name is a literal rather than derived from the class, so moving or renaming
      // the class requires changing it by hand.
      return "com.valdadex.valdadex.syi.pricing.causes.TorleVikResultsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(TorleVikResultsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // Always true; the entry's class key is what places the view model in the key set.
      return true;
    }
  }
}
