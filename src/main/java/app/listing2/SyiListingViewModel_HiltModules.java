/*
 * Registers SyiListingViewModel with Hilt: BindsModule maps its class key to the view model as a
 * ViewModel, and KeyModule sets a class-keyed true flag in the key set and adds the qualified
 * class name to a string set.
 */
package app.listing2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

public final class SyiListingViewModel_HiltModules {
  private SyiListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SyiListingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyiListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the class's package and name; a move or rename needs it changed.
      return "app.listing2.SyiListingViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SyiListingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
