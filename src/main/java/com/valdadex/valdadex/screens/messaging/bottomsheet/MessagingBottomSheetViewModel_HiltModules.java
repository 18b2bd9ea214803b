/*
 * Registers MessagingBottomSheetViewModel with Hilt's view-model lookup. BindsModule puts the view
 * model into the multibound ViewModel map, keyed by its class. KeyModule adds the view model's
 * fully qualified name to a string set, and adds a true entry under the same class key to the
 * key-set map.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Puts MessagingBottomSheetViewModel into Hilt's view-model map, under its class name in both modules.
 */
public final class MessagingBottomSheetViewModel_HiltModules {
  private MessagingBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MessagingBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MessagingBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string must equal the view model's fully qualified class name.
      return "com.valdadex.valdadex.screens.messaging.bottomsheet.MessagingBottomSheetViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(MessagingBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
