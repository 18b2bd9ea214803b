/*
 * Registers SyiFragmentViewModel with Hilt's view-model lookup through two modules. BindsModule
 * places the view model in the class-keyed map marked HiltViewModelMap, exposed as a plain
 * ViewModel. KeyModule adds the class name to a string set and a true entry to the key-set map
 * under the same class key. The outer class only groups the modules and cannot be instantiated.
 */
package com.valdadex.valdadex.syi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyiFragmentViewModel_HiltModules {
  private SyiFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SyiFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyiFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the view model's fully qualified class name as written, so it has to be kept in
      // step with the class's package and name.
      return "com.valdadex.valdadex.syi.SyiFragmentViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SyiFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
