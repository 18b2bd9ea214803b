/*
 * Fills the three injected fields of a SettingsFragment: an AccountManager, an AccountDataSource
 * and a LiveReminderDataSource. create stores the providers, and injectMembers reads each provider
 * once and passes the value to a static setter for that field. The setters write straight into the
 * fragment's fields, so those fields must be reachable from this package. A setter can also be
 * called on its own to set one field without touching the others.
 */
package com.valdadex.valdadex.screens.settings;

import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.live.LiveReminderDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountDataSource> accountRepositoryProvider;

  private final Provider<LiveReminderDataSource> reminderDataSourceProvider;

  public SettingsFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<LiveReminderDataSource> reminderDataSourceProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.reminderDataSourceProvider = reminderDataSourceProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<LiveReminderDataSource> reminderDataSourceProvider) {
    return new SettingsFragment_MembersInjector(accountManagerProvider, accountRepositoryProvider, reminderDataSourceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are set in a fixed order: manager, repository, then reminder source. If a provider
    // throws, the fields set before it keep their new values and the later ones keep whatever they
    // held before.
    injectAccountManager(instance, accountManagerProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectReminderDataSource(instance, reminderDataSourceProvider.get());
  }

  public static void injectAccountManager(SettingsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAccountRepository(SettingsFragment instance,
      AccountDataSource accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectReminderDataSource(SettingsFragment instance,
      LiveReminderDataSource reminderDataSource) {
    instance.reminderDataSource = reminderDataSource;
  }
}
