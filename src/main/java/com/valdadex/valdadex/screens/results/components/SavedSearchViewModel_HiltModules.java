/*
 * Registers SavedSearchViewModel with Hilt's view-model lookup. BindsModule maps the class key to
 * the ViewModel binding. KeyModule adds the class name to a string set and puts a true marker into
 * the key-set map under the same class key.
 */
package com.valdadex.valdadex.screens.results.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SavedSearchViewModel_HiltModules {
  private SavedSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SavedSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SavedSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The name is a string literal, so it does not follow the class if the class is renamed or
      // moved.
      return "com.valdadex.valdadex.screens.results.components.SavedSearchViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SavedSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
