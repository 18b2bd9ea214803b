/*
 * Enrols ExtrasViewModel in Hilt's view-model lookup. BindsModule binds it into the ViewModel map
 * keyed by its class. KeyModule adds its fully qualified name to a string set and a true entry for
 * its class to the key-set map.
 */
package com.valdadex.valdadex.syi.extras;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtrasViewModel_HiltModules {
  private ExtrasViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ExtrasViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExtrasViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The literal matches ExtrasViewModel's package plus class name and goes out of step if the
      // class is moved or renamed.
      return "com.valdadex.valdadex.syi.extras.ExtrasViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ExtrasViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
