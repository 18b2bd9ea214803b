/*
 * Registers ButtonsViewModel with Hilt's view-model lookup through two modules. BindsModule puts
 * the view model into the class-keyed map. KeyModule contributes its class name to a string set
 * and a key-set entry, so the view-model factory treats the class as injectable.
 */
package com.valdadex.valdadex.syi.attributes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ButtonsViewModel_HiltModules {
  private ButtonsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a plain ViewModel under its class key, so the lookup can
     * hand it out without knowing the subtype.
     */
    @Binds
    @IntoMap
    @ClassKey(ButtonsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ButtonsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the fully qualified name of ButtonsViewModel.
      return "com.valdadex.valdadex.syi.attributes.ButtonsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ButtonsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // Only the presence of this map entry matters; the value is always true.
      return true;
    }
  }
}
