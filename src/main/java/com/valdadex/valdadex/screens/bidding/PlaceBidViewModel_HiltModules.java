/*
 * Registers PlaceBidViewModel with Hilt's view-model lookup. BindsModule puts the view model into
 * a ViewModel map under its class key. KeyModule adds the class's name to a string set and stores
 * a true marker under the same class key.
 */
package com.valdadex.valdadex.screens.bidding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaceBidViewModel_HiltModules {
  private PlaceBidViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger serves this map entry directly from the existing PlaceBidViewModel
     * binding.
     */
    @Binds
    @IntoMap
    @ClassKey(PlaceBidViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlaceBidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match PlaceBidViewModel's fully qualified name; moving or renaming the class leaves
      // this string stale.
      return "com.valdadex.valdadex.screens.bidding.PlaceBidViewModel";
    }

    /**
     * The value is only a presence marker; the key is what marks PlaceBidViewModel as registered.
     */
    @Provides
    @IntoMap
    @ClassKey(PlaceBidViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
