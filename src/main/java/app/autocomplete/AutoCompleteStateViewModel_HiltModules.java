/*
 * Makes AutoCompleteStateViewModel available to Hilt's view-model factory: BindsModule maps its
 * class to the injected instance, and KeyModule puts the same class key in the key-set map and its
 * full name into a string set.
 */
package app.autocomplete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AutoCompleteStateViewModel_HiltModules {
  private AutoCompleteStateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AutoCompleteStateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AutoCompleteStateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.autocomplete.AutoCompleteStateViewModel";
    }

    /**
     * The key-set entry carries no data beyond the class key itself, hence the constant true.
     */
    @Provides
    @IntoMap
    @ClassKey(AutoCompleteStateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
