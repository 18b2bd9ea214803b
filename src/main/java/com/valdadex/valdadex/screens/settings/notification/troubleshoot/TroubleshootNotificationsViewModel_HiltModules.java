/*
 * Registers TroubleshootNotificationsViewModel with Hilt's view-model maps through two Dagger
 * modules. BindsModule puts the view model, keyed by its class, into the map Hilt reads to create
 * view models. KeyModule adds the class's fully qualified name to a string set and adds a key-set
 * map entry for the same class.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TroubleshootNotificationsViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, since it only groups the
   * two modules.
   */
  private TroubleshootNotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TroubleshootNotificationsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TroubleshootNotificationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootNotificationsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(TroubleshootNotificationsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value is always true, and only the class key carries information.
      return true;
    }
  }
}
