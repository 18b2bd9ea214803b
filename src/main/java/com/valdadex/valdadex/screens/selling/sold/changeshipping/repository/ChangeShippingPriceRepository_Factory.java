/*
 * Builds a ChangeShippingPriceRepository for Dagger from three providers: a
 * ChangeShippingPriceDao, a ValdadexService and a ResourceProvider. The constructor and create
 * only store the providers. Each get call asks all three for a value and passes them to
 * newInstance, which runs the repository constructor, so whether the dependencies are shared or
 * fresh is up to the providers handed in.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.repository;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeShippingPriceRepository_Factory implements Factory<ChangeShippingPriceRepository> {
  private final Provider<ChangeShippingPriceDao> localDataSourceProvider;

  private final Provider<ValdadexService> remoteDataSourceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ChangeShippingPriceRepository_Factory(
      Provider<ChangeShippingPriceDao> localDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ChangeShippingPriceRepository get() {
    // The providers are read in constructor-argument order: local, then remote, then resources.
    // Nothing is cached, so every call returns a new repository object.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), resourceProvider.get());
  }

  public static ChangeShippingPriceRepository_Factory create(
      Provider<ChangeShippingPriceDao> localDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ChangeShippingPriceRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, resourceProvider);
  }

  /**
   * Being static, this lets a caller that already holds the three dependencies build a repository
   * without any providers.
   */
  public static ChangeShippingPriceRepository newInstance(ChangeShippingPriceDao localDataSource,
      ValdadexService remoteDataSource, ResourceProvider resourceProvider) {
    return new ChangeShippingPriceRepository(localDataSource, remoteDataSource, resourceProvider);
  }
}
