/*
 * Declares the two Dagger modules Hilt needs for RepositoryViewModel. One binds the built instance
 * into the ViewModel map under its class, and the other contributes the class name and a key-set
 * marker, so the view model counts as known.
 */
package app.maintenance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts RepositoryViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class RepositoryViewModel_HiltModules {
  private RepositoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(RepositoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RepositoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Spells out the package and class of RepositoryViewModel, so moving or renaming the class
      // must update it.
      return "app.maintenance.RepositoryViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(RepositoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
