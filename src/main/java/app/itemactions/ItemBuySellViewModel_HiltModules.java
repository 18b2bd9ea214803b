/*
 * Registers ItemBuySellViewModel for Hilt's view-model factory: BindsModule contributes the
 * instance by class key, and KeyModule lists the class in the key set and adds its name to a
 * string set.
 */
package app.itemactions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts ItemBuySellViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ItemBuySellViewModel_HiltModules {
  private ItemBuySellViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ItemBuySellViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ItemBuySellViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string is the class's fully qualified name, so moving or renaming the class without
     * changing it leaves the two out of step.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "app.itemactions.ItemBuySellViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ItemBuySellViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
