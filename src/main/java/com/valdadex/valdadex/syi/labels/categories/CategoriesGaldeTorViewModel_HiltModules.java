/*
 * Registers CategoriesGaldeTorViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule adds the instance to a ViewModel map keyed by its class. KeyModule contributes the
 * class's qualified name to a string set and a true entry to the key-set map under that same class
 * key.
 */
package com.valdadex.valdadex.syi.labels.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoriesGaldeTorViewModel_HiltModules {
  private CategoriesGaldeTorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This is a binding rather than a provider, so construction goes through the view model's own
     * injection and this method needs no body.
     */
    @Binds
    @IntoMap
    @ClassKey(CategoriesGaldeTorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CategoriesGaldeTorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal has to track the view model's qualified name by hand across renames or moves.
      return "com.valdadex.valdadex.syi.labels.categories.CategoriesGaldeTorViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CategoriesGaldeTorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
