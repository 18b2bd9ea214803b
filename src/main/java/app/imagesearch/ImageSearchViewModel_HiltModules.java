/*
 * Wires ImageSearchViewModel into Hilt: the factory finds the class in the key set from KeyModule,
 * then takes the instance that BindsModule maps under the same class key.
 */
package app.imagesearch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Puts ImageSearchViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class ImageSearchViewModel_HiltModules {
  private ImageSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ImageSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImageSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.imagesearch.ImageSearchViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ImageSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
