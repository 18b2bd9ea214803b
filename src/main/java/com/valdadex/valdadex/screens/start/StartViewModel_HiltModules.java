/*
 * Registers StartViewModel with Hilt's ViewModel multibindings. KeyModule puts the class's fully
 * qualified name into a string set and a true marker into a class-keyed map tagged
 * HiltViewModelMap.KeySet. BindsModule maps the same class key to the view model typed as
 * ViewModel.
 */
package com.valdadex.valdadex.screens.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartViewModel_HiltModules {
  private StartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        // Has to equal the class's fully qualified name, or the entries drift apart after a rename
        // or package move.
        return "com.valdadex.valdadex.screens.start.StartViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(StartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(StartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartViewModel vm);
  }
}
