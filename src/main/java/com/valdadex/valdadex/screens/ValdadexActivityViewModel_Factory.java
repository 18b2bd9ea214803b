package com.valdadex.valdadex.screens;

import com.valdadex.valdadex.data.repositories.ContentfulRepository;
import com.valdadex.valdadex.data.repositories.ValdadexRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new ValdadexActivityViewModel from fresh values of both
 * providers.
 */
public final class ValdadexActivityViewModel_Factory implements Factory<ValdadexActivityViewModel> {
  private final Provider<ValdadexRepository> valdadexRepositoryProvider;

  private final Provider<ContentfulRepository> contentfulRepositoryProvider;

  public ValdadexActivityViewModel_Factory(
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider) {
    this.valdadexRepositoryProvider = valdadexRepositoryProvider;
    this.contentfulRepositoryProvider = contentfulRepositoryProvider;
  }

  @Override
  public ValdadexActivityViewModel get() {
    // The argument order must match the constructor: valdadexRepository first, then
    // contentfulRepository.
    return newInstance(valdadexRepositoryProvider.get(), contentfulRepositoryProvider.get());
  }

  public static ValdadexActivityViewModel_Factory create(
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider) {
    return new ValdadexActivityViewModel_Factory(valdadexRepositoryProvider, contentfulRepositoryProvider);
  }

  /**
   * Builds the view model straight from ready instances, with no providers involved.
   */
  public static ValdadexActivityViewModel newInstance(ValdadexRepository valdadexRepository,
      ContentfulRepository contentfulRepository) {
    return new ValdadexActivityViewModel(valdadexRepository, contentfulRepository);
  }
}
