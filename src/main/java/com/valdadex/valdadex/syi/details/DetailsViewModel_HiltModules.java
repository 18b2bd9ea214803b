/*
 * Makes DetailsViewModel findable through Hilt's view-model lookup. BindsModule binds it into a
 * ViewModel map keyed by its class. KeyModule adds its qualified name to a string set and marks
 * the class with true in a class-keyed key-set map.
 */
package com.valdadex.valdadex.syi.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailsViewModel_HiltModules {
  private DetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(DetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string matches DetailsViewModel's package and class name and has to keep matching if
      // the class moves.
      return "com.valdadex.valdadex.syi.details.DetailsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(DetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
