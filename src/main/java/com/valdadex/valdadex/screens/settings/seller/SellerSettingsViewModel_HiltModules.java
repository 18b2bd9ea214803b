/*
 * Registers SellerSettingsViewModel with Hilt's ViewModel multibindings. KeyModule contributes the
 * class's fully qualified name to a string set and a true marker to a class-keyed map tagged
 * HiltViewModelMap.KeySet. BindsModule maps the same class key to the view model as a ViewModel.
 */
package com.valdadex.valdadex.screens.settings.seller;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerSettingsViewModel_HiltModules {
  private SellerSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        // Must match the class's fully qualified name exactly, or the set and the class-keyed maps
        // disagree after a rename.
        return "com.valdadex.valdadex.screens.settings.seller.SellerSettingsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SellerSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SellerSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SellerSettingsViewModel vm);
  }
}
