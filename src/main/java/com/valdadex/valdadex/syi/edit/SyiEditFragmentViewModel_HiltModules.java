/*
 * Registers SyiEditFragmentViewModel with Hilt's view-model lookup. BindsModule puts the view
 * model into a ViewModel map under its class key. KeyModule contributes its fully qualified name
 * to a string set and a true value under the same class key in the key-set map.
 */
package com.valdadex.valdadex.syi.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyiEditFragmentViewModel_HiltModules {
  private SyiEditFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SyiEditFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyiEditFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal SyiEditFragmentViewModel's qualified name, so it needs changing whenever the
      // class is moved or renamed.
      return "com.valdadex.valdadex.syi.edit.SyiEditFragmentViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SyiEditFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
