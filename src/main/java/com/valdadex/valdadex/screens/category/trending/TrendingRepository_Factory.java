/*
 * Builds TrendingRepository objects for Dagger. The two providers are stored and only read when
 * get() runs, so this factory can exist before a SearchManager or ResourceProvider is available.
 * Each get() takes one value from each provider and passes both to newInstance, which always
 * constructs a new repository.
 */
package com.valdadex.valdadex.screens.category.trending;

import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingRepository_Factory implements Factory<TrendingRepository> {
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public TrendingRepository_Factory(Provider<SearchManager> searchManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.searchManagerProvider = searchManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TrendingRepository get() {
    // Providers are read in constructor order, search manager first, so the arguments line up with
    // TrendingRepository's parameters.
    return newInstance(searchManagerProvider.get(), resourceProvider.get());
  }

  public static TrendingRepository_Factory create(Provider<SearchManager> searchManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new TrendingRepository_Factory(searchManagerProvider, resourceProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the repository without any
   * providers.
   */
  public static TrendingRepository newInstance(SearchManager searchManager,
      ResourceProvider resourceProvider) {
    return new TrendingRepository(searchManager, resourceProvider);
  }
}
