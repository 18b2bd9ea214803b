/*
 * Registers CausesInspirationViewModel with Hilt's view model lookup. BindsModule maps the class
 * key to the constructed view model. KeyModule contributes the class-name string to a set and a
 * true marker to the key-set map, so Hilt treats the class as a view model it may create.
 */
package com.valdadex.valdadex.screens.cause.inspiration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CausesInspirationViewModel_HiltModules {
  private CausesInspirationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CausesInspirationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CausesInspirationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals CausesInspirationViewModel's fully qualified class name.
      return "com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CausesInspirationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
