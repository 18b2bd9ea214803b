package com.valdadex.valdadex.screens.live.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveDetailsViewModel_HiltModules {
  private LiveDetailsViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdadex.valdadex.screens.live.details.LiveDetailsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valdadex.valdadex.screens.live.details.LiveDetailsViewModel")
    public abstract ViewModel binds(LiveDetailsViewModel vm);
  }
}
