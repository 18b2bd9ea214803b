/*
 * Registers CausesViewModel for Hilt's view model lookup. BindsModule binds it into a class-keyed
 * ViewModel map. KeyModule adds its qualified name to a string set and a true marker under the
 * same class key.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CausesViewModel_HiltModules {
  private CausesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CausesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CausesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals CausesViewModel's fully qualified class name, so moving or renaming the class
      // requires changing this string too.
      return "com.valdadex.valdadex.screens.cause.inspiration.causes.CausesViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CausesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
