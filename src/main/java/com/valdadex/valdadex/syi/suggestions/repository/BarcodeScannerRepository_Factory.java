/*
 * Dagger factory that builds a BarcodeScannerRepository from three providers: a
 * ContentSuggestionsDao as the local source, a ValdadexService as the remote source, and a
 * ResourceProvider. The providers are stored at construction and read only in get(). get() pulls
 * one value from each provider and hands them to newInstance in that order. No instance is kept
 * here, so every get() returns a new repository.
 */
package com.valdadex.valdadex.syi.suggestions.repository;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeScannerRepository_Factory implements Factory<BarcodeScannerRepository> {
  private final Provider<ContentSuggestionsDao> localDataSourceProvider;

  private final Provider<ValdadexService> remoteDataSourceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public BarcodeScannerRepository_Factory(
      Provider<ContentSuggestionsDao> localDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public BarcodeScannerRepository get() {
    // Each provider is queried on every call, so a provider that returns new objects gives each
    // repository fresh dependencies.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), resourceProvider.get());
  }

  public static BarcodeScannerRepository_Factory create(
      Provider<ContentSuggestionsDao> localDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new BarcodeScannerRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, resourceProvider);
  }

  public static BarcodeScannerRepository newInstance(ContentSuggestionsDao localDataSource,
      ValdadexService remoteDataSource, ResourceProvider resourceProvider) {
    return new BarcodeScannerRepository(localDataSource, remoteDataSource, resourceProvider);
  }
}
