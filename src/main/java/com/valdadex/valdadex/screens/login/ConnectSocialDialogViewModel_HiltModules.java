/*
 * Registers ConnectSocialDialogViewModel with Hilt's view-model lookup. BindsModule adds the view
 * model to a map of ViewModel bindings, keyed by its class. KeyModule adds the class's fully
 * qualified name to a set of strings. It also adds a true entry, under the same class key, to the
 * key-set map.
 */
package com.valdadex.valdadex.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectSocialDialogViewModel_HiltModules {
  /**
   * Only holds the two nested modules. The private constructor stops anyone from creating an
   * instance.
   */
  private ConnectSocialDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ConnectSocialDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectSocialDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Fully qualified name of the view model class, contributed to the string set.
      return "com.valdadex.valdadex.screens.login.ConnectSocialDialogViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ConnectSocialDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
