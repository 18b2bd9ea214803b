/*
 * Supplies ValdadexActivityViewModel instances to Dagger from three repository providers. create()
 * only stores the providers. get() resolves all three and passes them to newInstance. newInstance
 * takes values that are already resolved, so generated code can call the constructor without a
 * factory instance.
 */
package com.valdadex.valdadex.screens;

import app.data.ConfigRepository;
import com.valdadex.valdadex.data.repositories.ContentfulRepository;
import com.valdadex.valdadex.data.repositories.ValdadexRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new ValdadexActivityViewModel from fresh values of the
 * providers.
 */
public final class ValdadexActivityViewModel_Factory implements Factory<ValdadexActivityViewModel> {
  private final Provider<ValdadexRepository> valdadexRepositoryProvider;

  private final Provider<ContentfulRepository> contentfulRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public ValdadexActivityViewModel_Factory(
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.valdadexRepositoryProvider = valdadexRepositoryProvider;
    this.contentfulRepositoryProvider = contentfulRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ValdadexActivityViewModel get() {
    // The argument order must match the constructor: valdadexRepository, contentfulRepository,
    // configRepository.
    return newInstance(valdadexRepositoryProvider.get(), contentfulRepositoryProvider.get(), configRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, with no caching.
   */
  public static ValdadexActivityViewModel_Factory create(
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new ValdadexActivityViewModel_Factory(valdadexRepositoryProvider, contentfulRepositoryProvider, configRepositoryProvider);
  }

  /**
   * The single place that calls the view model constructor; a change to the constructor's
   * parameters must be matched here and in get().
   */
  public static ValdadexActivityViewModel newInstance(ValdadexRepository valdadexRepository,
      ContentfulRepository contentfulRepository, ConfigRepository configRepository) {
    return new ValdadexActivityViewModel(valdadexRepository, contentfulRepository, configRepository);
  }
}
