/*
 * Registers ShippingSettingsViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the injected instance into the ViewModel map keyed by its class. KeyModule adds
 * the class's fully qualified name to a string set, and a true entry under the same class key to
 * the key-set map.
 */
package app.shipping4;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingSettingsViewModel_HiltModules {
  private ShippingSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ShippingSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must follow the class's package and name: it equals its fully qualified name.
      return "app.shipping4.ShippingSettingsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ShippingSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
