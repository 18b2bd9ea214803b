/*
 * KeyModule enters DraftViewModel in Hilt's key set by a class-keyed flag and adds its name string
 * to a string set, and BindsModule supplies the instance under the same class key. Neither module
 * is instantiated, because their methods are static or abstract.
 */
package app.listing4;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/** The two modules that register DraftViewModel with Hilt's view-model factory. */
public final class DraftViewModel_HiltModules {
  private DraftViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the package plus class name; a rename must update it.
      return "app.listing4.DraftViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(DraftViewModel.class)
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
    @ClassKey(DraftViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DraftViewModel vm);
  }
}
