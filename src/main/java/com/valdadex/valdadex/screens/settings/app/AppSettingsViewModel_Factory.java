/*
 * Builds AppSettingsViewModel instances from an AccountDataSource provider. On each call, get asks
 * the provider for a data source and passes it to newInstance, the only place the constructor is
 * called. create is a static shorthand for building the factory itself.
 */
package com.valdadex.valdadex.screens.settings.app;

import com.valdadex.valdadex.data.repositories.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsViewModel_Factory implements Factory<AppSettingsViewModel> {
  private final Provider<AccountDataSource> accountRepositoryProvider;

  public AppSettingsViewModel_Factory(Provider<AccountDataSource> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AppSettingsViewModel get() {
    // No view model is cached here, so every get yields a new AppSettingsViewModel.
    return newInstance(accountRepositoryProvider.get());
  }

  public static AppSettingsViewModel_Factory create(
      Provider<AccountDataSource> accountRepositoryProvider) {
    return new AppSettingsViewModel_Factory(accountRepositoryProvider);
  }

  public static AppSettingsViewModel newInstance(AccountDataSource accountRepository) {
    return new AppSettingsViewModel(accountRepository);
  }
}
