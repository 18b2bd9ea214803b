/*
 * Registers EvbeNoViewModel with Hilt's view model lookup. BindsModule puts the view model into a
 * class-keyed map marked HiltViewModelMap. KeyModule records the class by its name in a string set
 * and as a true flag in the KeySet map.
 */
package com.valdadex.valdadex.screens.evbeno;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EvbeNoViewModel_HiltModules {
  /**
   * The private constructors here and in both modules keep these holder classes from being
   * instantiated.
   */
  private EvbeNoViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(EvbeNoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EvbeNoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.evbeno.EvbeNoViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(EvbeNoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
