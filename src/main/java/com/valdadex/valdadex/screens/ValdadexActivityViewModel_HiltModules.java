/*
 * Registers ValdadexActivityViewModel with Hilt's view model lookup. BindsModule maps the class
 * key to the view model. KeyModule adds its name to a string set and a true entry to the key-set
 * map.
 */
package com.valdadex.valdadex.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ValdadexActivityViewModel_HiltModules {
  /**
   * A holder for the two modules only, never instantiated.
   */
  private ValdadexActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ValdadexActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ValdadexActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the view model's fully qualified class name, so renaming or moving the class
      // requires editing this string.
      return "com.valdadex.valdadex.screens.ValdadexActivityViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ValdadexActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
