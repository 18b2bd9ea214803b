/*
 * Registers RefineLocationViewModel with Hilt. BindsModule binds the injected instance into the
 * view-model map keyed by its class, and KeyModule supplies the key entries that tell the
 * view-model factory the class may be created.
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
 * Puts RefineLocationViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class RefineLocationViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private RefineLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger reads this abstract declaration and needs no implementation of it.
     */
    @Binds
    @IntoMap
    @ClassKey(RefineLocationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RefineLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "search.refinement.RefineLocationViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(RefineLocationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
