/*
 * Registers CharitiesViewModel for Hilt's view-model lookup in two modules. BindsModule puts the
 * view model into a ViewModel map keyed by its class. KeyModule adds the class's fully qualified
 * name to a string set and a true entry to a class-keyed key-set map.
 */
package com.valdadex.valdadex.syi.charities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CharitiesViewModel_HiltModules {
  /**
   * Private so this holder of nested modules is never instantiated.
   */
  private CharitiesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CharitiesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CharitiesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The literal spells CharitiesViewModel's fully qualified name, so moving or renaming the
      // class leaves it out of step.
      return "com.valdadex.valdadex.syi.charities.CharitiesViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CharitiesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
