/*
 * Registers LivePlayerViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to a set of strings and a true entry, keyed by
 * the class, to the key-set map. BindsModule puts the view model into the ViewModel map under that
 * class key. Private constructors block instantiation.
 */
package com.valdadex.valdadex.screens.live.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LivePlayerViewModel_HiltModules {
  private LivePlayerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.live.player.LivePlayerViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(LivePlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(LivePlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LivePlayerViewModel vm);
  }
}
