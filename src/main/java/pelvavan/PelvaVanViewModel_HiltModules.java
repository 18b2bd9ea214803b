/*
 * Registers PelvaVanViewModel with Hilt's view-model factory. BindsModule binds it into
 * HiltViewModelMap under its class key. KeyModule contributes its name to a string set and a true
 * marker to the key-set map.
 */
package pelvavan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PelvaVanViewModel_HiltModules {
  /**
   * The outer class only groups the modules and is never instantiated.
   */
  private PelvaVanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PelvaVanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PelvaVanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Package plus class name of the view model.
      return "pelvavan.PelvaVanViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(PelvaVanViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value is a marker; the class key is what counts.
      return true;
    }
  }
}
