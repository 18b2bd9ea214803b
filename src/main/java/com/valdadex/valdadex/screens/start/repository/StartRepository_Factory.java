/*
 * Creates StartRepository by resolving its four providers and passing the results through
 * newInstance. The preferences-backed store and the Realm-backed store are separate inputs, so
 * each comes from its own binding. No value is resolved at construction or in create(), so a
 * failure in any provider shows up only when get() runs.
 */
package com.valdadex.valdadex.screens.start.repository;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.screens.start.local.StartDataStore;
import com.valdadex.valdadex.screens.start.local.StartRealmDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wires four sources into StartRepository: two local stores, the ValdadexService held as the remote
 * source, and resource lookup.
 */
public final class StartRepository_Factory implements Factory<StartRepository> {
  private final Provider<StartDataStore> localDataSourceProvider;

  private final Provider<StartRealmDataStore> realmDataStoreProvider;

  /**
   * The remote source is the ValdadexService itself rather than a wrapper around it.
   */
  private final Provider<ValdadexService> remoteDataSourceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public StartRepository_Factory(Provider<StartDataStore> localDataSourceProvider,
      Provider<StartRealmDataStore> realmDataStoreProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.realmDataStoreProvider = realmDataStoreProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public StartRepository get() {
    // Arguments go in constructor order: the DataStore-backed local store, the Realm store, the
    // remote service, then resources. Each call builds a new repository.
    return newInstance(localDataSourceProvider.get(), realmDataStoreProvider.get(), remoteDataSourceProvider.get(), resourceProvider.get());
  }

  public static StartRepository_Factory create(Provider<StartDataStore> localDataSourceProvider,
      Provider<StartRealmDataStore> realmDataStoreProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new StartRepository_Factory(localDataSourceProvider, realmDataStoreProvider, remoteDataSourceProvider, resourceProvider);
  }

  /**
   * The first two parameters have different store types, so swapping them fails to compile instead
   * of silently passing the wrong store.
   */
  public static StartRepository newInstance(StartDataStore localDataSource,
      StartRealmDataStore realmDataStore, ValdadexService remoteDataSource,
      ResourceProvider resourceProvider) {
    return new StartRepository(localDataSource, realmDataStore, remoteDataSource, resourceProvider);
  }
}
