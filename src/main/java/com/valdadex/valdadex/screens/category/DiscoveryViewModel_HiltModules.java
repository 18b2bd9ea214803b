/*
 * Registers DiscoveryViewModel with Hilt's view-model lookup. BindsModule puts the view model into
 * a ViewModel map under its class key. KeyModule adds the class's name to a string set and stores
 * a true marker under the same class key.
 */
package com.valdadex.valdadex.screens.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscoveryViewModel_HiltModules {
  private DiscoveryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger serves this map entry directly from the existing
     * DiscoveryViewModel binding.
     */
    @Binds
    @IntoMap
    @ClassKey(DiscoveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscoveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match DiscoveryViewModel's fully qualified name; moving or renaming the class leaves
      // this string stale.
      return "com.valdadex.valdadex.screens.category.DiscoveryViewModel";
    }

    /**
     * The value is only a presence marker; the key is what marks DiscoveryViewModel as registered.
     */
    @Provides
    @IntoMap
    @ClassKey(DiscoveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
