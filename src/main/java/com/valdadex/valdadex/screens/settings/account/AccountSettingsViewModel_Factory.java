/*
 * Supplies AccountSettingsViewModel to Dagger from providers of a SavedStateHandle, an
 * AccountDataSource and an AccountManager. The constructor and create only keep the providers, and
 * nothing is read until get runs. get asks each provider once and passes the three values, in that
 * order, to newInstance and on to the view model's constructor.
 */
package com.valdadex.valdadex.screens.settings.account;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountDataSource> accountRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AccountSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountSettingsViewModel get() {
    // No instance is kept between calls, so two get calls return two distinct view models. They
    // may still share dependencies if the providers return the same objects.
    return newInstance(savedStateHandleProvider.get(), accountRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static AccountSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AccountSettingsViewModel_Factory(savedStateHandleProvider, accountRepositoryProvider, accountManagerProvider);
  }

  public static AccountSettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountDataSource accountRepository, AccountManager accountManager) {
    return new AccountSettingsViewModel(savedStateHandle, accountRepository, accountManager);
  }
}
