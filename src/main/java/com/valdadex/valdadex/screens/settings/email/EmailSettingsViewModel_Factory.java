/*
 * Builds EmailSettingsViewModel instances from an AccountDataSource provider. On each call, get
 * asks the provider for a data source and passes it to newInstance, the only place the constructor
 * is called. create is a static shorthand for building the factory itself.
 */
package com.valdadex.valdadex.screens.settings.email;

import com.valdadex.valdadex.data.repositories.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailSettingsViewModel_Factory implements Factory<EmailSettingsViewModel> {
  private final Provider<AccountDataSource> accountRepositoryProvider;

  public EmailSettingsViewModel_Factory(Provider<AccountDataSource> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public EmailSettingsViewModel get() {
    // No view model is cached here, so every get yields a new EmailSettingsViewModel.
    return newInstance(accountRepositoryProvider.get());
  }

  public static EmailSettingsViewModel_Factory create(
      Provider<AccountDataSource> accountRepositoryProvider) {
    return new EmailSettingsViewModel_Factory(accountRepositoryProvider);
  }

  public static EmailSettingsViewModel newInstance(AccountDataSource accountRepository) {
    return new EmailSettingsViewModel(accountRepository);
  }
}
