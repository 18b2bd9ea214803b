/*
 * Supplies AccountDetailsLocalImpl to Dagger from a single LocalDao provider. create wraps the
 * provider, and each get reads it once and builds a new AccountDetailsLocalImpl through
 * newInstance. Callers that already hold a LocalDao can call newInstance directly.
 */
package com.valdadex.valdadex.screens.settings;

import com.valdadex.valdadex.dao.LocalDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailsLocalImpl_Factory implements Factory<AccountDetailsLocalImpl> {
  private final Provider<LocalDao> localProvider;

  public AccountDetailsLocalImpl_Factory(Provider<LocalDao> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public AccountDetailsLocalImpl get() {
    return newInstance(localProvider.get());
  }

  public static AccountDetailsLocalImpl_Factory create(Provider<LocalDao> localProvider) {
    return new AccountDetailsLocalImpl_Factory(localProvider);
  }

  public static AccountDetailsLocalImpl newInstance(LocalDao local) {
    return new AccountDetailsLocalImpl(local);
  }
}
