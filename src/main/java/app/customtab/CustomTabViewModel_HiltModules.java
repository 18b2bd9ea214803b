/*
 * Registers CustomTabViewModel with Hilt's view-model multibindings. BindsModule adds the injected
 * instance to the ViewModel map keyed by its class. KeyModule adds the class name to a string set
 * and a true entry to the key-set map.
 */
package app.customtab;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts CustomTabViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class CustomTabViewModel_HiltModules {
  private CustomTabViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CustomTabViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomTabViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // A literal copy of the class's qualified name, so moving or renaming the class leaves it
      // stale.
      return "app.customtab.CustomTabViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(CustomTabViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
