/*
 * Registers TorleVikViewModel in Hilt's view-model maps: BindsModule adds the instance under its
 * class key, and KeyModule adds the class-name string to a set and a true entry to the key-set
 * map.
 */
package com.valdadex.valdadex.syi.pricing.causes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Groups the modules that register TorleVikViewModel. It cannot be instantiated.
 */
public final class TorleVikViewModel_HiltModules {
  private TorleVikViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the constructor-injected TorleVikViewModel as the map
     * value, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @ClassKey(TorleVikViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TorleVikViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Literal copy of the class's qualified name; moving or renaming the class means changing
      // this string by hand.
      return "com.valdadex.valdadex.syi.pricing.causes.TorleVikViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(TorleVikViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
