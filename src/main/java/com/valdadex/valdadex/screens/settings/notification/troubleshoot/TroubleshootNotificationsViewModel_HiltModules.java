package com.valdadex.valdadex.screens.settings.notification.troubleshoot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TroubleshootNotificationsViewModel_HiltModules {
  private TroubleshootNotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string provided by KeyModule, or the view model is left out of the
     * map lookup.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootNotificationsViewModel")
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
  }
}
