/*
 * Registers SearchResultsViewModel with Hilt's view-model factory through two Dagger modules keyed
 * by the same class: BindsModule supplies the injected instance, and KeyModule marks the class key
 * and adds the class's full name to a string set.
 */
package If;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchResultsViewModel_HiltModules {
  private SearchResultsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchResultsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchResultsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The full class name is written out as a literal, so a move or rename of the class needs
      // this string changed by hand.
      return "If.SearchResultsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(SearchResultsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
