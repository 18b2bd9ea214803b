/*
 * Registers NearMeViewModel with Hilt's view-model map through two Dagger modules. BindsModule
 * puts the view model into a map keyed by its class. KeyModule adds the class's fully qualified
 * name to a string set and adds a true flag to a key-set map under the same class key.
 */
package com.valdadex.valdadex.screens.nearby;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NearMeViewModel_HiltModules {
  /**
   * This holder class only groups the nested modules, and its private constructor stops it from
   * being instantiated.
   */
  private NearMeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(NearMeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NearMeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the view model's fully qualified class name, written out, which is the same class
      // that the ClassKey bindings use.
      return "com.valdadex.valdadex.screens.nearby.NearMeViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(NearMeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
