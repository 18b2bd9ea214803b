/*
 * Turns a provider of the data source into BrameLinViewModel instances: get() pulls one data
 * source from the provider and passes it to newInstance, which calls the view model constructor.
 */
package com.valdadex.valdadex.syi.payment.bramelin;

import com.valdadex.valdadex.data.repositories.ValdadexDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BrameLinViewModel for Dagger. Each get() call creates a new view model rather than
 * reusing one.
 */
public final class BrameLinViewModel_Factory implements Factory<BrameLinViewModel> {
  private final Provider<ValdadexDataSource> repositoryProvider;

  public BrameLinViewModel_Factory(Provider<ValdadexDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrameLinViewModel get() {
    // The provider is queried again on every call, so what each view model receives depends on how
    // that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static BrameLinViewModel_Factory create(
      Provider<ValdadexDataSource> repositoryProvider) {
    return new BrameLinViewModel_Factory(repositoryProvider);
  }

  public static BrameLinViewModel newInstance(ValdadexDataSource repository) {
    return new BrameLinViewModel(repository);
  }
}
