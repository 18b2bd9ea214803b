/*
 * Makes RefinementViewModel available to Hilt's view-model factory: one nested module binds the
 * instance by class key, and the other adds that class to the factory's key set and contributes
 * its name to a string set.
 */
package app.fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RefinementViewModel_HiltModules {
  private RefinementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(RefinementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RefinementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This name has no qualifier, so it goes into the plain Set<String> multibinding, separate
     * from both HiltViewModelMap bindings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "app.fragment.RefinementViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(RefinementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
