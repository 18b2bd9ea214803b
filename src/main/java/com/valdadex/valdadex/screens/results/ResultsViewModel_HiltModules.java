/*
 * Registers ResultsViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the view model into the class-keyed ViewModel map marked HiltViewModelMap. KeyModule adds
 * the view model's fully qualified class name to a string set and a true entry to the matching
 * key-set map. Hilt uses these entries to recognise the class as injectable.
 */
package com.valdadex.valdadex.screens.results;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings("nullness")
public final class ResultsViewModel_HiltModules {
  private ResultsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ResultsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ResultsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.results.ResultsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ResultsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
