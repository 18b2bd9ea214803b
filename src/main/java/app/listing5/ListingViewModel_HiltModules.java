/*
 * Two Dagger modules make ListingViewModel creatable through Hilt's view-model factory: the
 * key-set flag marks the class as a Hilt view model, and the binds entry supplies the instance
 * under its class key. The private constructors stop instantiation, and Dagger calls the methods
 * statically.
 */
package app.listing5;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/** The two modules that register ListingViewModel with Hilt's view-model factory. */
public final class ListingViewModel_HiltModules {
  private ListingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The view model's qualified name; keep it in step with its package.
      return "app.listing5.ListingViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ListingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ListingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ListingViewModel vm);
  }
}
