/*
 * Supplies ResultsRepository instances for Dagger from four injected providers. create wraps the
 * providers in a factory. get resolves each provider at call time and passes the results to
 * newInstance, which calls the repository constructor directly.
 */
package com.valdadex.valdadex.screens.results.repository;

import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;
import com.valdadex.valdadex.screens.results.local.ResultsRealmDao;
import com.valdadex.valdadex.screens.start.local.StartDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ResultsRepository_Factory implements Factory<ResultsRepository> {
  /**
   * Each provider is kept unresolved, so a dependency is only obtained when get runs.
   */
  private final Provider<StartDataStore> localDataSourceProvider;

  private final Provider<ResultsRealmDao> realmDataStoreProvider;

  private final Provider<SearchManager> remoteDataSourceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ResultsRepository_Factory(Provider<StartDataStore> localDataSourceProvider,
      Provider<ResultsRealmDao> realmDataStoreProvider,
      Provider<SearchManager> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.realmDataStoreProvider = realmDataStoreProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ResultsRepository get() {
    // Resolves all four providers on every call, so each call builds a new repository. The
    // argument order must match the constructor: local store, Realm DAO, search manager, then
    // resource provider.
    return newInstance(localDataSourceProvider.get(), realmDataStoreProvider.get(), remoteDataSourceProvider.get(), resourceProvider.get());
  }

  public static ResultsRepository_Factory create(
      Provider<StartDataStore> localDataSourceProvider,
      Provider<ResultsRealmDao> realmDataStoreProvider,
      Provider<SearchManager> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ResultsRepository_Factory(localDataSourceProvider, realmDataStoreProvider, remoteDataSourceProvider, resourceProvider);
  }

  /**
   * Builds a repository from dependencies that are already resolved, without going through the
   * providers.
   */
  public static ResultsRepository newInstance(StartDataStore localDataSource,
      ResultsRealmDao realmDataStore, SearchManager remoteDataSource,
      ResourceProvider resourceProvider) {
    return new ResultsRepository(localDataSource, realmDataStore, remoteDataSource, resourceProvider);
  }
}
