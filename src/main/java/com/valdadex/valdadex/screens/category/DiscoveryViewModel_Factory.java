/*
 * Creates a DiscoveryViewModel from a TrendingRepository and a CategoryRepository. Both are read
 * from their providers on every get(), so each call builds a new view model. Whether the two
 * repositories are shared or new is decided by their own bindings.
 */
package com.valdadex.valdadex.screens.category;

import com.valdadex.valdadex.managers.CategoryRepository;
import com.valdadex.valdadex.screens.category.trending.TrendingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  private final Provider<TrendingRepository> trendingRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public DiscoveryViewModel_Factory(Provider<TrendingRepository> trendingRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.trendingRepositoryProvider = trendingRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public DiscoveryViewModel get() {
    // The argument order, trending first and then category, must match DiscoveryViewModel's
    // constructor parameters.
    return newInstance(trendingRepositoryProvider.get(), categoryRepositoryProvider.get());
  }

  public static DiscoveryViewModel_Factory create(
      Provider<TrendingRepository> trendingRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new DiscoveryViewModel_Factory(trendingRepositoryProvider, categoryRepositoryProvider);
  }

  /**
   * Skips both providers, for callers that already hold the repositories.
   */
  public static DiscoveryViewModel newInstance(TrendingRepository trendingRepository,
      CategoryRepository categoryRepository) {
    return new DiscoveryViewModel(trendingRepository, categoryRepository);
  }
}
