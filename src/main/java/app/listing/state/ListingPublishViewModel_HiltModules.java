/*
 * Two Dagger modules make ListingPublishViewModel available to Hilt: BindsModule puts the instance
 * into the view-model map under its class key, and KeyModule adds a true flag under that same key
 * to the key set. KeyModule also adds the class's qualified name to a set of strings.
 */
package app.listing.state;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts ListingPublishViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ListingPublishViewModel_HiltModules {
  private ListingPublishViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ListingPublishViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ListingPublishViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Spells the view model's package and class, so moving or renaming the class needs this
      // literal changed too.
      return "app.listing.state.ListingPublishViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ListingPublishViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
