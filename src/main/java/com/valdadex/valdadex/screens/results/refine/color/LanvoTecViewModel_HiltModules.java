/*
 * Registers LanvoTecViewModel with Hilt's view-model lookup. KeyModule adds its fully qualified
 * class name to a string set and puts a true entry under its class key in the key-set map.
 * BindsModule maps the same class key to the instance, typed as ViewModel. The outer class only
 * groups the two modules and cannot be instantiated.
 */
package com.valdadex.valdadex.screens.results.refine.color;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanvoTecViewModel_HiltModules {
  private LanvoTecViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.results.refine.color.LanvoTecViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LanvoTecViewModel.class)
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
    @ClassKey(LanvoTecViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LanvoTecViewModel viewModel);
  }
}
