/*
 * Contributes CategorySearchViewModel to Hilt's view-model bindings. BindsModule puts the injected
 * instance in the map under its class key. KeyModule's two providers add the qualified class name
 * to a string set and mark that same class in the key-set map with true.
 */
package app.search.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategorySearchViewModel_HiltModules {
  private CategorySearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CategorySearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CategorySearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must track the class's package and name if either changes.
      return "app.search.category.CategorySearchViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CategorySearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
