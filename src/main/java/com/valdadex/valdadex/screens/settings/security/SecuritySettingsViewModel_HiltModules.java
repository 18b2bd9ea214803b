/*
 * Registers SecuritySettingsViewModel with Hilt's ViewModel multibindings. KeyModule adds the
 * class's fully qualified name to a string set and a true marker to a class-keyed map tagged
 * HiltViewModelMap.KeySet. BindsModule maps the same class key to the view model as a ViewModel.
 */
package com.valdadex.valdadex.screens.settings.security;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecuritySettingsViewModel_HiltModules {
  private SecuritySettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        // Must equal the class's fully qualified name, or this entry falls out of step with the
        // ClassKey entries below after a rename or package move.
        return "com.valdadex.valdadex.screens.settings.security.SecuritySettingsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SecuritySettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value is only a marker; what matters is that the key is present.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SecuritySettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SecuritySettingsViewModel vm);
  }
}
