package com.valdadex.valdadex.screens.recommendations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register the @{@link dagger.hilt.android.lifecycle.HiltViewModel}
 * {@link RecommendationsResultViewModel} under its class name.
 */
public final class RecommendationsResultViewModel_HiltModules {
  /**
   * Only holds the two modules and is never instantiated.
   */
  private RecommendationsResultViewModel_HiltModules() {
  }

  /**
   * Binds the @{@link dagger.hilt.android.lifecycle.HiltViewModel} into a map keyed by its
   * class name.
   */
  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Allows a specific @{@link dagger.hilt.android.lifecycle.HiltViewModel} factory to be
     * retrieved from a map of factories.
     */
    @Binds
    @IntoMap
    @ClassKey(RecommendationsResultViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecommendationsResultViewModel vm);

    /**
     * The private constructor means Dagger only reads the abstract binding declared here.
     */
    private BindsModule() {
    }
  }

  /**
   * Provides the name of the @{@link dagger.hilt.android.lifecycle.HiltViewModel} into a set
   * of keys.
   */
  @dagger.Module
  public static final class KeyModule {
    /**
     * Allows a specific @{@link dagger.hilt.android.lifecycle.HiltViewModel} key to be retrieved
     * from a labelled set of keys.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      // Must equal the StringKey on binds above, or the key set and the factory map will not line
      // up.
      return "com.valdadex.valdadex.screens.recommendations.RecommendationsResultViewModel";
    }

    /**
     * Only the static provide method is used, so the class is never instantiated.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(RecommendationsResultViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean key() {
      return true;
    }
  }
}
