/*
 * Registers NotificationSettingsViewModel for Hilt view-model injection: BindsModule binds the
 * instance into the HiltViewModelMap-qualified map keyed by its class, and KeyModule adds its
 * qualified name to a string set plus a true entry in the key-set map.
 */
package app.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts NotificationSettingsViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class NotificationSettingsViewModel_HiltModules {
  private NotificationSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(NotificationSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must spell this package's class, app.notifications, not the same-named one in
      // app.notifications.settings.
      return "app.notifications.NotificationSettingsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(NotificationSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
