/*
 * Makes PermissionRequiredViewModel known to Hilt's view-model factory. BindsModule maps its class
 * key to the injected instance, while KeyModule adds its name to a string set and flags the class
 * in the key map.
 */
package dortanix;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts PermissionRequiredViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class PermissionRequiredViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private PermissionRequiredViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PermissionRequiredViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PermissionRequiredViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The view model's fully qualified name, package dortanix plus class name.
      return "dortanix.PermissionRequiredViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(PermissionRequiredViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // A marker entry; the class key, not this value, is what is read.
      return true;
    }
  }
}
