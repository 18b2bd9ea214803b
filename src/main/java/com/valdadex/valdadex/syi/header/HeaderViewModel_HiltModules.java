/*
 * Registers HeaderViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * adds the instance to a ViewModel map keyed by its class. KeyModule adds the class's fully
 * qualified name to a string set and a true entry to the key-set map under the same class key.
 */
package com.valdadex.valdadex.syi.header;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HeaderViewModel_HiltModules {
  /**
   * Only nested modules are used, so the outer class is never instantiated.
   */
  private HeaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This is a binding rather than a provider method, so Dagger builds the view model through
     * HeaderViewModel's own injection and this method has no body.
     */
    @Binds
    @IntoMap
    @ClassKey(HeaderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HeaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal has to be kept equal to HeaderViewModel's qualified name if the class is
      // moved or renamed.
      return "com.valdadex.valdadex.syi.header.HeaderViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(HeaderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
