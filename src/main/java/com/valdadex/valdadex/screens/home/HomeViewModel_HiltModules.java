/*
 * Registers HomeViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * places the HomeViewModel binding into the HiltViewModelMap-qualified map under its class key.
 * KeyModule adds the class's fully qualified name to a string set and a true entry under the same
 * class key to the key-set map. Private constructors keep all three classes from being
 * instantiated.
 */
package com.valdadex.valdadex.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string is the package plus the class name, so it equals HomeViewModel's fully
      // qualified name, the same class that the ClassKey annotations use.
      return "com.valdadex.valdadex.screens.home.HomeViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
