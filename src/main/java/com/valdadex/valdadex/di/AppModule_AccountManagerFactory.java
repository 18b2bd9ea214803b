/*
 * Hands out the AccountManager built by AppModule, with no inputs needed. A single shared factory
 * instance is reused, and each get calls the module method again rather than caching a result.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_AccountManagerFactory implements Factory<AccountManager> {
  @Override
  public AccountManager get() {
    return accountManager();
  }

  public static AppModule_AccountManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountManager accountManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.accountManager());
  }

  /**
   * The holder class is initialized on first use of create, giving one lazily built instance
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppModule_AccountManagerFactory INSTANCE = new AppModule_AccountManagerFactory();
  }
}
