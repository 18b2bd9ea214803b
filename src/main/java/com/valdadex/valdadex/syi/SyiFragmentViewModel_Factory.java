/*
 * Builds SyiFragmentViewModel instances for Dagger. Each get call asks the held provider for an
 * AccountDataSource and passes it to newInstance, which is just the constructor call. create wraps
 * a provider in a new factory. Code that already holds a data source can call newInstance
 * directly.
 */
package com.valdadex.valdadex.syi;

import com.valdadex.valdadex.data.repositories.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyiFragmentViewModel_Factory implements Factory<SyiFragmentViewModel> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  public SyiFragmentViewModel_Factory(Provider<AccountDataSource> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public SyiFragmentViewModel get() {
    // The provider is queried on every call, so each view model receives whatever that provider's
    // scoping hands out.
    return newInstance(accountDataSourceProvider.get());
  }

  public static SyiFragmentViewModel_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new SyiFragmentViewModel_Factory(accountDataSourceProvider);
  }

  public static SyiFragmentViewModel newInstance(AccountDataSource accountDataSource) {
    return new SyiFragmentViewModel(accountDataSource);
  }
}
