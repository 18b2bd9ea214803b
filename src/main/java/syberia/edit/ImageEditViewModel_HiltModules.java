/*
 * Registers ImageEditViewModel with Hilt's view-model lookup. KeyModule adds its class name to a
 * set and a key-set entry under its class, and BindsModule puts the instance into the view-model
 * map under the same class key.
 */
package syberia.edit;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/** The two modules that register ImageEditViewModel with Hilt's view-model factory. */
public final class ImageEditViewModel_HiltModules {
  private ImageEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "syberia.edit.ImageEditViewModel";
    }

    /**
     * This entry and the binding below must use the same ClassKey so that the key set and the map
     * stay in step.
     */
    @Provides
    @IntoMap
    @ClassKey(ImageEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ImageEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImageEditViewModel vm);
  }
}
