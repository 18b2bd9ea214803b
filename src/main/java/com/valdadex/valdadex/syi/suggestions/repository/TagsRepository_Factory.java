/*
 * Dagger factory that builds a TagsRepository from a ContentSuggestionsDao, a ValdadexService and
 * a ResourceProvider, the same three dependencies the barcode scanner repository factory uses.
 * create only stores the providers. get() resolves all three and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.valdadex.valdadex.syi.suggestions.repository;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsRepository_Factory implements Factory<TagsRepository> {
  private final Provider<ContentSuggestionsDao> localDataSourceProvider;

  private final Provider<ValdadexService> remoteDataSourceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public TagsRepository_Factory(Provider<ContentSuggestionsDao> localDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TagsRepository get() {
    // No result is cached: each call resolves the providers again and constructs a new
    // TagsRepository.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), resourceProvider.get());
  }

  public static TagsRepository_Factory create(
      Provider<ContentSuggestionsDao> localDataSourceProvider,
      Provider<ValdadexService> remoteDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new TagsRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, resourceProvider);
  }

  /**
   * newInstance takes dependencies that are already resolved, so code holding them can build the
   * repository without going through providers.
   */
  public static TagsRepository newInstance(ContentSuggestionsDao localDataSource,
      ValdadexService remoteDataSource, ResourceProvider resourceProvider) {
    return new TagsRepository(localDataSource, remoteDataSource, resourceProvider);
  }
}
