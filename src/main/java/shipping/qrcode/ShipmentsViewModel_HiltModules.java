/*
 * Registers ShipmentsViewModel with Hilt so its view-model factory can create it. One module binds
 * the class into the view-model map, and the other supplies the class's key entries.
 */
package shipping.qrcode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts ShipmentsViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ShipmentsViewModel_HiltModules {
  /**
   * Never instantiated; the class only nests the two modules.
   */
  private ShipmentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ShipmentsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShipmentsViewModel vm);
  }

  /**
   * Holds only static provider methods, which Dagger calls without an instance, so its constructor
   * stays private.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "shipping.qrcode.ShipmentsViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ShipmentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
