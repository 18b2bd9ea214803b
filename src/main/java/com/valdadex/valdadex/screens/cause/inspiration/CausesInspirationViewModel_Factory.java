/*
 * Creates CausesInspirationViewModel instances with one dependency, a CausesDataSource taken from
 * its provider each time get() runs. The static create builds the factory from a provider. The
 * static newInstance builds the view model directly from a data source already in hand.
 */
package com.valdadex.valdadex.screens.cause.inspiration;

import com.valdadex.valdadex.screens.cause.CausesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CausesInspirationViewModel_Factory implements Factory<CausesInspirationViewModel> {
  private final Provider<CausesDataSource> causesRepositoryProvider;

  public CausesInspirationViewModel_Factory(
      Provider<CausesDataSource> causesRepositoryProvider) {
    this.causesRepositoryProvider = causesRepositoryProvider;
  }

  @Override
  public CausesInspirationViewModel get() {
    return newInstance(causesRepositoryProvider.get());
  }

  public static CausesInspirationViewModel_Factory create(
      Provider<CausesDataSource> causesRepositoryProvider) {
    return new CausesInspirationViewModel_Factory(causesRepositoryProvider);
  }

  public static CausesInspirationViewModel newInstance(CausesDataSource causesRepository) {
    return new CausesInspirationViewModel(causesRepository);
  }
}
