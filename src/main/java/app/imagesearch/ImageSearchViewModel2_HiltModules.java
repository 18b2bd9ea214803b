/*
 * Lets Hilt's default view-model factory create ImageSearchViewModel2 when a screen asks for it:
 * BindsModule supplies the instance, and KeyModule's class-keyed entry tells the factory that this
 * class is one it builds.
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
 * Puts ImageSearchViewModel2 into Hilt's view-model map, under its class name in both modules.
 */
public final class ImageSearchViewModel2_HiltModules {
  private ImageSearchViewModel2_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ImageSearchViewModel2.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImageSearchViewModel2 vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.imagesearch.ImageSearchViewModel2";
    }

    @Provides
    @IntoMap
    @ClassKey(ImageSearchViewModel2.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
