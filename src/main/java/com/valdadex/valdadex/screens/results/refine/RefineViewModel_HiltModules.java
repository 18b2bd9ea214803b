/*
 * Two Dagger modules register RefineViewModel with Hilt: KeyModule marks its class in the key set
 * and adds its name to a string set, and BindsModule puts the injected instance into the view
 * model map under that same class key.
 */
package com.valdadex.valdadex.screens.results.refine;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/** RefineViewModel in Hilt's view model map, so RefineActivity's viewModels() finds it. */
public final class RefineViewModel_HiltModules {
  private RefineViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The fully qualified class name, added to a set of strings.
      return "com.valdadex.valdadex.screens.results.refine.RefineViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(RefineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so the map value is the RefineViewModel that Dagger builds
     * through its factory.
     */
    @Binds
    @IntoMap
    @ClassKey(RefineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RefineViewModel vm);
  }
}
