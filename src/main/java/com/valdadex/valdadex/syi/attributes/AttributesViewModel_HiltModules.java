/*
 * Registers AttributesViewModel with Hilt's view-model lookup through two modules. BindsModule
 * adds the view model to the map keyed by its class. KeyModule adds the class name to a string set
 * and a key-set entry, so the view-model factory can recognise the class as injectable.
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

public final class AttributesViewModel_HiltModules {
  private AttributesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a plain ViewModel under its own class key, so the lookup
     * can return it without knowing the subtype.
     */
    @Binds
    @IntoMap
    @ClassKey(AttributesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AttributesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the fully qualified name of AttributesViewModel.
      return "com.valdadex.valdadex.syi.attributes.AttributesViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(AttributesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // Only the presence of this map entry matters; the value is always true.
      return true;
    }
  }
}
