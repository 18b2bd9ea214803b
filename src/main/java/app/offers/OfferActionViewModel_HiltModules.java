/*
 * Registers OfferActionViewModel, which OfferActionSheet requests through HiltViewModelFactory,
 * for Hilt injection: BindsModule binds the Hilt-built instance into the class-keyed view-model
 * map, and KeyModule adds its qualified name to a string set and marks the class in the key-set
 * map.
 */
package app.offers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts OfferActionViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class OfferActionViewModel_HiltModules {
  private OfferActionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(OfferActionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OfferActionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the class's package and name; after a move or rename this string would no
      // longer name it.
      return "app.offers.OfferActionViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(OfferActionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
