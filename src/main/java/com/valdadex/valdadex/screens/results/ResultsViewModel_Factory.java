/*
 * Builds ResultsViewModel instances for Dagger from seven providers: account manager, content
 * repository, configuration manager, results repository, start location source, countdown ticker
 * and user data source. The constructor and create only store the providers. Each get() resolves
 * all seven in constructor order and passes them to newInstance, which calls the view model
 * constructor directly. newInstance can also be called on its own when the dependencies are
 * already at hand.
 */
package com.valdadex.valdadex.screens.results;

import com.valdadex.valdadex.data.repositories.ContentRepository;
import com.valdadex.valdadex.data.repositories.UserDataSource;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.screens.results.repository.ResultsRepository;
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource;
import com.valdadex.valdadex.util.CountDownController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "nullness",
    "deprecation"
})
public final class ResultsViewModel_Factory implements Factory<ResultsViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ResultsRepository> resultsRepositoryProvider;

  private final Provider<StartLocationDataSource> locationDataSourceProvider;

  private final Provider<CountDownController> tickerProvider;

  private final Provider<UserDataSource> userRepositoryProvider;

  public ResultsViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<StartLocationDataSource> locationDataSourceProvider,
      Provider<CountDownController> tickerProvider,
      Provider<UserDataSource> userRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.tickerProvider = tickerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Each call resolves every provider again, so unscoped bindings give each view model fresh
  // dependencies. If any provider throws, no view model is built.
  @Override
  public ResultsViewModel get() {
    return newInstance(accountManagerProvider.get(), contentRepositoryProvider.get(), configurationManagerProvider.get(), resultsRepositoryProvider.get(), locationDataSourceProvider.get(), tickerProvider.get(), userRepositoryProvider.get());
  }

  // Static entry point that works the same as the constructor; it stores the providers without
  // checking them for null.
  public static ResultsViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<StartLocationDataSource> locationDataSourceProvider,
      Provider<CountDownController> tickerProvider,
      Provider<UserDataSource> userRepositoryProvider) {
    return new ResultsViewModel_Factory(accountManagerProvider, contentRepositoryProvider, configurationManagerProvider, resultsRepositoryProvider, locationDataSourceProvider, tickerProvider, userRepositoryProvider);
  }

  // The arguments are positional and must match the ResultsViewModel constructor exactly: account
  // manager, content repository, configuration manager, results repository, location source,
  // ticker, then user source.
  public static ResultsViewModel newInstance(AccountManager accountManager,
      ContentRepository contentRepository, ConfigurationManager configurationManager,
      ResultsRepository resultsRepository, StartLocationDataSource locationDataSource,
      CountDownController ticker, UserDataSource userRepository) {
    return new ResultsViewModel(accountManager, contentRepository, configurationManager, resultsRepository, locationDataSource, ticker, userRepository);
  }
}
