/*
 * Creates LordaNoRepository objects from a DAO, a remote service, a listing manager and a resource
 * provider. The constructor stores the four providers. get() resolves them and passes the results
 * to newInstance, and create() is a static form of the constructor. No repository is cached, so
 * each get() returns a new one.
 */
package com.valdadex.valdadex.screens.listing.lordano.repository;

import com.valdadex.valdadex.dao.ItemListingDao;
import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.managers.ItemListingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LordaNoRepository from four providers. The field names differ from the types they
 * supply: itemRemoteDataSourceProvider yields an ItemListingManager, and remoteDataSourceProvider
 * yields a ValdadexService.
 */
public final class LordaNoRepository_Factory implements Factory<LordaNoRepository> {
  /**
   * Yields the ItemListingDao, which becomes the repository's first constructor argument.
   */
  private final Provider<ItemListingDao> itemLocalDataSourceProvider;

  private final Provider<ValdadexService> remoteDataSourceProvider;

  private final Provider<ItemListingManager> itemRemoteDataSourceProvider;

  /**
   * Shares its name with the ResourceProvider type it supplies, and is passed last to the
   * repository.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public LordaNoRepository_Factory(Provider<ItemListingDao> itemLocalDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ItemListingManager> itemRemoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.itemLocalDataSourceProvider = itemLocalDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.itemRemoteDataSourceProvider = itemRemoteDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LordaNoRepository get() {
    // Fetches the four dependencies in field order: DAO, service, manager, then resources. If any
    // provider throws, the exception propagates and no repository is built.
    return newInstance(itemLocalDataSourceProvider.get(), remoteDataSourceProvider.get(), itemRemoteDataSourceProvider.get(), resourceProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order and no extra checks.
   */
  public static LordaNoRepository_Factory create(
      Provider<ItemListingDao> itemLocalDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ItemListingManager> itemRemoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new LordaNoRepository_Factory(itemLocalDataSourceProvider, remoteDataSourceProvider, itemRemoteDataSourceProvider, resourceProvider);
  }

  /**
   * Argument order must match the LordaNoRepository constructor: DAO, ValdadexService,
   * ItemListingManager, ResourceProvider. The four types differ, so swapping any two fails to
   * compile.
   */
  public static LordaNoRepository newInstance(ItemListingDao itemLocalDataSource,
      ValdadexService remoteDataSource, ItemListingManager itemRemoteDataSource,
      ResourceProvider resourceProvider) {
    return new LordaNoRepository(itemLocalDataSource, remoteDataSource, itemRemoteDataSource, resourceProvider);
  }
}
