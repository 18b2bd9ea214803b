/*
 * Produces SyiEditFragmentViewModel instances. get pulls an AccountDataSource from the held
 * provider each time and builds through newInstance. create wraps a provider without resolving it,
 * and newInstance constructs directly from a data source already in hand.
 */
package com.valdadex.valdadex.syi.edit;

import com.valdadex.valdadex.data.repositories.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyiEditFragmentViewModel_Factory implements Factory<SyiEditFragmentViewModel> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  public SyiEditFragmentViewModel_Factory(
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public SyiEditFragmentViewModel get() {
    // A new lookup happens on every call, so two view models share a data source only if the
    // provider's binding returns the same object.
    return newInstance(accountDataSourceProvider.get());
  }

  public static SyiEditFragmentViewModel_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new SyiEditFragmentViewModel_Factory(accountDataSourceProvider);
  }

  public static SyiEditFragmentViewModel newInstance(AccountDataSource accountDataSource) {
    return new SyiEditFragmentViewModel(accountDataSource);
  }
}
