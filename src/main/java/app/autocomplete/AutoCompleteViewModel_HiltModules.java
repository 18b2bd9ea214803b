/*
 * Hands AutoCompleteViewModel to Hilt through two modules: BindsModule binds the injected instance
 * into the ViewModel map under its class, and KeyModule registers that class key in the key-set
 * map and the full class name as a string.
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

public final class AutoCompleteViewModel_HiltModules {
  private AutoCompleteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AutoCompleteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AutoCompleteViewModel vm);
  }

  /**
   * Provider methods here are static, so the module class needs no instance and keeps its
   * constructor private.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.autocomplete.AutoCompleteViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(AutoCompleteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
