/*
 * Builds ConnectSocialDialogViewModel objects for Dagger. The factory keeps a Provider of
 * AccountManager. Each get() call asks that provider for a value and passes it to newInstance,
 * which calls the view model's constructor. create() only wraps a provider in a new factory.
 */
package com.valdadex.valdadex.screens.login;

import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectSocialDialogViewModel_Factory implements Factory<ConnectSocialDialogViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  public ConnectSocialDialogViewModel_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ConnectSocialDialogViewModel get() {
    // A new view model is built on every call. The provider, not this factory, decides whether the
    // AccountManager is shared.
    return newInstance(accountManagerProvider.get());
  }

  public static ConnectSocialDialogViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new ConnectSocialDialogViewModel_Factory(accountManagerProvider);
  }

  /**
   * Public and static so a caller that already has an AccountManager can build the view model
   * without a factory.
   */
  public static ConnectSocialDialogViewModel newInstance(AccountManager accountManager) {
    return new ConnectSocialDialogViewModel(accountManager);
  }
}
