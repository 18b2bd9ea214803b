/*
 * Registers LordaNoViewModel with Hilt. BindsModule places it in the ViewModel map under its class
 * key. KeyModule contributes its qualified class name to a string set and a true entry to the
 * key-set map under the same key.
 */
package com.valdadex.valdadex.screens.listing.lordano;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LordaNoViewModel_HiltModules {
  /**
   * Private constructor, so this holder of the two nested modules cannot be instantiated.
   */
  private LordaNoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Reuses the existing LordaNoViewModel binding as the ViewModel map entry keyed by
     * LordaNoViewModel.class, without creating anything new.
     */
    @Binds
    @IntoMap
    @ClassKey(LordaNoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LordaNoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.listing.lordano.LordaNoViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LordaNoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
