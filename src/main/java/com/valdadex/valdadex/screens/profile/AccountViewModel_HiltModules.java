/*
 * Registers AccountViewModel with Hilt's view-model map through two Dagger modules. BindsModule
 * binds the view model into a map keyed by its class. KeyModule contributes the class's fully
 * qualified name to a string set and a true flag to a key-set map under the same class key.
 */
package com.valdadex.valdadex.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountViewModel_HiltModules {
  /**
   * This class only groups the two nested modules, and its private constructor prevents instances.
   */
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the view model's fully qualified class name, written out, which is the same class
      // named by the ClassKey bindings.
      return "com.valdadex.valdadex.screens.profile.AccountViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(AccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
