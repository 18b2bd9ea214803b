/*
 * Registers LiveDetailsViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to a set of strings and a true entry, keyed by
 * the class, to the key-set map. BindsModule puts the view model into the ViewModel map under the
 * same class key. Private constructors keep all three classes from being instantiated.
 */
package com.valdadex.valdadex.screens.live.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveDetailsViewModel_HiltModules {
  private LiveDetailsViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.live.details.LiveDetailsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LiveDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(LiveDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LiveDetailsViewModel vm);
  }
}
