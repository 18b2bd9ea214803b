/*
 * Lets Hilt build SearchRefinementViewModel. The abstract binding puts the injected instance into
 * the map of view models keyed by class, and the key module adds the entries that mark that class
 * as one Hilt may supply.
 */
package search.refinement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts SearchRefinementViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class SearchRefinementViewModel_HiltModules {
  private SearchRefinementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchRefinementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchRefinementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "search.refinement.SearchRefinementViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SearchRefinementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
