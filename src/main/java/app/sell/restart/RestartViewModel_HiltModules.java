/*
 * Registers RestartViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the injected RestartViewModel into the ViewModel map under its class key. KeyModule records
 * the same class twice: as a name string in a string set, and as a true entry under the class key
 * in the key-set map.
 */
package app.sell.restart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RestartViewModel_HiltModules {
  private RestartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(RestartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string equals RestartViewModel's fully qualified name, so moving or renaming the class
      // means changing it here too.
      return "app.sell.restart.RestartViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(RestartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
