/*
 * BindsModule puts CountryPickerViewModel into Hilt's view-model map under its class key.
 * KeyModule adds its name to a string set and a true entry, under the same class key, to the key
 * set.
 */
package countrypicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts CountryPickerViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class CountryPickerViewModel_HiltModules {
  /**
   * Only a holder for the modules; it cannot be instantiated.
   */
  private CountryPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CountryPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CountryPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string equals the view model's fully qualified class name.
      return "countrypicker.CountryPickerViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CountryPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
