/*
 * Registers CreateListingViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the instance into a map keyed by its class. KeyModule adds the class's full
 * name to a string set and a true flag to a map under the same class key.
 */
package com.valdadex.valdadex.screens.makelisting.components.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateListingViewModel_HiltModules {
  private CreateListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CreateListingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This equals the fully qualified name of CreateListingViewModel, so it must change if that
      // class is renamed or moved.
      return "com.valdadex.valdadex.screens.makelisting.components.create.CreateListingViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CreateListingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
