/*
 * Makes IntegrationsViewModel available to Hilt's view-model factory: BindsModule binds the
 * instance into the class-keyed HiltViewModelMap, while KeyModule marks the class with true in the
 * key-set map and adds its name to a string set.
 */
package com.valdadex.valdadex.screens.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IntegrationsViewModel_HiltModules {
  private IntegrationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(IntegrationsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IntegrationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches IntegrationsViewModel's fully qualified name only while the class keeps this name
      // and package.
      return "com.valdadex.valdadex.screens.web.IntegrationsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(IntegrationsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
