/*
 * Registers SavedSearchSettingsViewModel with Hilt in two parts. BindsModule adds the injected
 * instance to the class-keyed view-model map. KeyModule adds the class name to a string set and a
 * true entry to the key-set map under the same class key.
 */
package app.savedsearch.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts SavedSearchSettingsViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class SavedSearchSettingsViewModel_HiltModules {
  private SavedSearchSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SavedSearchSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SavedSearchSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the view model's fully qualified name if the class moves.
      return "app.savedsearch.settings.SavedSearchSettingsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SavedSearchSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
