/*
 * Creates a PlaceBidViewModel from an AccountDataSource. get() reads the provider again on every
 * call, so each call builds a new view model.
 */
package com.valdadex.valdadex.screens.bidding;

import com.valdadex.valdadex.data.repositories.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceBidViewModel_Factory implements Factory<PlaceBidViewModel> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  public PlaceBidViewModel_Factory(Provider<AccountDataSource> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public PlaceBidViewModel get() {
    return newInstance(accountDataSourceProvider.get());
  }

  public static PlaceBidViewModel_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new PlaceBidViewModel_Factory(accountDataSourceProvider);
  }

  /**
   * Skips the provider, for callers that already hold an AccountDataSource.
   */
  public static PlaceBidViewModel newInstance(AccountDataSource accountDataSource) {
    return new PlaceBidViewModel(accountDataSource);
  }
}
