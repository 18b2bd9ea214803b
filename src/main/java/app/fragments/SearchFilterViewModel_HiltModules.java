/*
 * Two Dagger modules register SearchFilterViewModel for Hilt: BindsModule supplies the view model
 * under its class key, and KeyModule records the class and its qualified name so the factory knows
 * to build it.
 */
package app.fragments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchFilterViewModel_HiltModules {
  private SearchFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchFilterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchFilterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.fragments.SearchFilterViewModel";
    }

    /**
     * Hilt's factory builds a view model from its map only when the class is in this key set; any
     * other class goes to the delegate factory.
     */
    @Provides
    @IntoMap
    @ClassKey(SearchFilterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
