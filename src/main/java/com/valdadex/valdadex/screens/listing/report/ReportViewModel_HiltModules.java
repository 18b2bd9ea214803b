/*
 * Adds ReportViewModel to Hilt's view model bindings: BindsModule maps the class to the instance,
 * and KeyModule adds its name to a set and marks it in a key map.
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

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ReportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match ReportViewModel's fully qualified name, so moving or renaming the class means
      // changing this string.
      return "com.valdadex.valdadex.screens.listing.report.ReportViewModel";
    }

    @Provides
    @IntoMap
    @ClassKey(ReportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      // The value true only marks presence; the map's key, the class, carries the meaning.
      return true;
    }
  }
}
