/*
 * Lets Hilt create YoungUserViewModel. BindsModule binds the injected view model into the
 * view-model map keyed by its class. KeyModule marks that class in the key-set map and records its
 * qualified name in a string set.
 */
package app.screens.young;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class YoungUserViewModel_HiltModules {
  private YoungUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(YoungUserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YoungUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the class's qualified name; a rename or move must update it.
      return "app.screens.young.YoungUserViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(YoungUserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
