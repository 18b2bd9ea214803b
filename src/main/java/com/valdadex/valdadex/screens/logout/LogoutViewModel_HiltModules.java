/*
 * Makes LogoutViewModel visible to Hilt's view-model lookup. BindsModule maps the view model, as a
 * ViewModel, under its class key. KeyModule puts the class's fully qualified name into a set of
 * strings and a true flag into the key-set map under the same class key.
 */
package com.valdadex.valdadex.screens.logout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogoutViewModel_HiltModules {
  /**
   * Only a container for the two modules; it cannot be instantiated.
   */
  private LogoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LogoutViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Fully qualified class name of LogoutViewModel, added to the string set.
      return "com.valdadex.valdadex.screens.logout.LogoutViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LogoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
