/*
 * Builds StartViewModel for Dagger from eight providers: account, start-screen and location
 * sources, analytics, item listings, wishlists, recommendations and a CountDownController ticker.
 * get() resolves every provider once per call and passes the results to newInstance, which invokes
 * the constructor. create wraps the constructor for graph wiring. The fields, parameters and
 * argument lists all follow the constructor's order, so they must change together.
 */
package com.valdadex.valdadex.screens.start;

import com.valdadex.valdadex.data.repositories.RecommendationsRepository;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ItemListingManager;
import com.valdadex.valdadex.managers.WishlistManager;
import com.valdadex.valdadex.screens.start.analytics.StartAnalytics;
import com.valdadex.valdadex.screens.start.repository.StartDataSource;
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource;
import com.valdadex.valdadex.util.CountDownController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Feeds the constructor's StartDataSource parameter, which newInstance names repository.
   */
  private final Provider<StartDataSource> repositoryProvider;

  private final Provider<StartAnalytics> analyticsProvider;

  private final Provider<ItemListingManager> itemListingManagerProvider;

  private final Provider<WishlistManager> wishlistManagerProvider;

  private final Provider<StartLocationDataSource> locationDataSourceProvider;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  /**
   * Each view model gets whatever CountDownController this provider returns, so whether view
   * models share a ticker is decided by that binding's scope, not by this class.
   */
  private final Provider<CountDownController> tickerProvider;

  public StartViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<StartDataSource> repositoryProvider, Provider<StartAnalytics> analyticsProvider,
      Provider<ItemListingManager> itemListingManagerProvider,
      Provider<WishlistManager> wishlistManagerProvider,
      Provider<StartLocationDataSource> locationDataSourceProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider,
      Provider<CountDownController> tickerProvider) {
    // Providers are stored, not resolved, so building the factory creates no dependency;
    // resolution waits until get().
    this.accountManagerProvider = accountManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.itemListingManagerProvider = itemListingManagerProvider;
    this.wishlistManagerProvider = wishlistManagerProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
    this.tickerProvider = tickerProvider;
  }

  @Override
  public StartViewModel get() {
    // The eight get() calls run in the listed order on every build. A provider that creates
    // objects or throws does so each time a StartViewModel is made.
    return newInstance(accountManagerProvider.get(), repositoryProvider.get(), analyticsProvider.get(), itemListingManagerProvider.get(), wishlistManagerProvider.get(), locationDataSourceProvider.get(), recommendationsRepositoryProvider.get(), tickerProvider.get());
  }

  public static StartViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<StartDataSource> repositoryProvider, Provider<StartAnalytics> analyticsProvider,
      Provider<ItemListingManager> itemListingManagerProvider,
      Provider<WishlistManager> wishlistManagerProvider,
      Provider<StartLocationDataSource> locationDataSourceProvider,
      Provider<RecommendationsRepository> recommendationsRepositoryProvider,
      Provider<CountDownController> tickerProvider) {
    return new StartViewModel_Factory(accountManagerProvider, repositoryProvider, analyticsProvider, itemListingManagerProvider, wishlistManagerProvider, locationDataSourceProvider, recommendationsRepositoryProvider, tickerProvider);
  }

  /**
   * Static entry for callers holding ready dependencies. Unlike the module-backed factories in
   * this package, it makes no null check through checkNotNullFromProvides.
   */
  public static StartViewModel newInstance(AccountManager accountManager,
      StartDataSource repository, StartAnalytics analytics,
      ItemListingManager itemListingManager, WishlistManager wishlistManager,
      StartLocationDataSource locationDataSource,
      RecommendationsRepository recommendationsRepository, CountDownController ticker) {
    return new StartViewModel(accountManager, repository, analytics, itemListingManager, wishlistManager, locationDataSource, recommendationsRepository, ticker);
  }
}
