/*
 * Registers BulkRestartConfirmationViewModel with Hilt's view model support through two Dagger
 * modules: one binds the instance into a class-keyed map, and the other records the class as a
 * known key.
 */
package com.valdadex.valdadex.screens.listing.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BulkRestartConfirmationViewModel_HiltModules {
  /**
   * Only holds the nested modules; the private constructor stops instances.
   */
  private BulkRestartConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BulkRestartConfirmationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BulkRestartConfirmationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Spells out the view model's fully qualified class name, so it has to change if the class
      // is renamed or moved.
      return "com.valdadex.valdadex.screens.listing.report.BulkRestartConfirmationViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(BulkRestartConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
