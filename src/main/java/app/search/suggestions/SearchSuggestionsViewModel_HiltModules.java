/*
 * Splits SearchSuggestionsViewModel's Hilt registration across two modules. The abstract one binds
 * the constructed view model under its class key. The static one feeds the class name into a
 * string set and a true key-set entry, so both must name the same class.
 */
package app.search.suggestions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts SearchSuggestionsViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class SearchSuggestionsViewModel_HiltModules {
  private SearchSuggestionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchSuggestionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchSuggestionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the class's fully qualified name.
      return "app.search.suggestions.SearchSuggestionsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SearchSuggestionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
