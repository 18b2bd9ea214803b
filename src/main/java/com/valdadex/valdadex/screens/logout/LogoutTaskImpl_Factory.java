/*
 * Builds LogoutTaskImpl objects for Dagger from four providers: a Context, an AccountManager, an
 * AccountDataSource and a LiveReminderDataSource. The constructor and create() only store the
 * providers, so nothing is resolved until get(). get() then asks each provider for one value and
 * passes the four values, in that order, to newInstance, which calls the LogoutTaskImpl
 * constructor. Callers that already hold all four dependencies can call newInstance directly.
 */
package com.valdadex.valdadex.screens.logout;

import android.content.Context;

import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.live.LiveReminderDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutTaskImpl_Factory implements Factory<LogoutTaskImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Despite its name, this provider supplies an AccountDataSource, which is passed to the
   * constructor's accountRepository parameter.
   */
  private final Provider<AccountDataSource> accountRepositoryProvider;

  private final Provider<LiveReminderDataSource> reminderDataSourceProvider;

  public LogoutTaskImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<LiveReminderDataSource> reminderDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.reminderDataSourceProvider = reminderDataSourceProvider;
  }

  @Override
  public LogoutTaskImpl get() {
    // Each call reads all four providers again and returns a new LogoutTaskImpl. The argument
    // order must match the constructor: context, account manager, data source, reminder source.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), accountRepositoryProvider.get(), reminderDataSourceProvider.get());
  }

  /**
   * Same as the constructor, but static, so a graph can build the factory without a reference to
   * this class's constructor.
   */
  public static LogoutTaskImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<LiveReminderDataSource> reminderDataSourceProvider) {
    return new LogoutTaskImpl_Factory(contextProvider, accountManagerProvider, accountRepositoryProvider, reminderDataSourceProvider);
  }

  /**
   * Plain constructor call shared by get() and by any caller that has already resolved the
   * dependencies.
   */
  public static LogoutTaskImpl newInstance(Context context, AccountManager accountManager,
      AccountDataSource accountRepository, LiveReminderDataSource reminderDataSource) {
    return new LogoutTaskImpl(context, accountManager, accountRepository, reminderDataSource);
  }
}
