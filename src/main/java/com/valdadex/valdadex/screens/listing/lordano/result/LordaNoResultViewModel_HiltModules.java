/*
 * Registers LordaNoResultViewModel with Hilt using two Dagger modules. BindsModule maps the view
 * model into the ViewModel map under its class key. KeyModule adds the class's qualified name to a
 * string set and a true flag to the key-set map under the same class key.
 */
package com.valdadex.valdadex.screens.listing.lordano.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LordaNoResultViewModel_HiltModules {
  /**
   * Private constructor, so this outer class only groups the nested modules and cannot be
   * instantiated.
   */
  private LordaNoResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the existing LordaNoResultViewModel binding as a ViewModel map entry keyed by its
     * class, without creating an object here.
     */
    @Binds
    @IntoMap
    @ClassKey(LordaNoResultViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LordaNoResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.listing.lordano.result.LordaNoResultViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LordaNoResultViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
