/*
 * Registers ShippingSizesViewModel for Hilt view-model injection in two modules that only hold
 * static or abstract binding methods, hence the private constructors. BindsModule binds the
 * injected instance into the HiltViewModelMap-qualified map under its class key; KeyModule adds
 * the qualified class name to a string set and a true entry to the key-set map.
 */
package app.onboarding.shipping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShippingSizesViewModel_HiltModules {
  private ShippingSizesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ShippingSizesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingSizesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.onboarding.shipping.ShippingSizesViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ShippingSizesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
