/*
 * Registers CauseViewModel with Hilt's view model lookup. BindsModule puts the view model into a
 * map keyed by its class. KeyModule adds the class name to a string set and a true entry to the
 * key-set map, which marks the class as one Hilt may create.
 */
package com.valdadex.valdadex.screens.cause;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CauseViewModel_HiltModules {
  private CauseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CauseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CauseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string equals CauseViewModel's fully qualified class name.
      return "com.valdadex.valdadex.screens.cause.CauseViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CauseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
