/*
 * Makes DortaRexViewModel known to Hilt's view-model factory. BindsModule maps its class key to
 * the injected instance, and KeyModule contributes the class name to a string set and a marker
 * under the same key.
 */
package dortarex;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts DortaRexViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class DortaRexViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the modules.
   */
  private DortaRexViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(DortaRexViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DortaRexViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The fully qualified name, package dortarex plus class name.
      return "dortarex.DortaRexViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(DortaRexViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // A marker value; its presence under the class key is what counts.
      return true;
    }
  }
}
