/*
 * Two Dagger modules make ListingFeesViewModel buildable by Hilt's view-model factory: one binds
 * the view model into the class-keyed map, and the other marks the class in the key set and adds
 * its qualified name to a string set.
 */
package app.listing.fees;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts ListingFeesViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ListingFeesViewModel_HiltModules {
  private ListingFeesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ListingFeesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ListingFeesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.listing.fees.ListingFeesViewModel";
    }

    /**
     * Without this entry, the factory would not treat ListingFeesViewModel as a Hilt view model.
     */
    @Provides
    @IntoMap
    @ClassKey(ListingFeesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
