/*
 * Fills a CauseFragment's injectable fields after the fragment already exists, since Android, not
 * Dagger, constructs fragments. injectMembers takes one value from each provider and hands it to a
 * static setter that writes the fragment's field directly. Those fields must therefore stay
 * non-private and reachable from this package.
 */
package com.valdadex.valdadex.screens.cause;

import com.valdadex.valdadex.managers.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CauseFragment_MembersInjector implements MembersInjector<CauseFragment> {
  private final Provider<CauseConfiguration> causeConfigurationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public CauseFragment_MembersInjector(Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.causeConfigurationProvider = causeConfigurationProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<CauseFragment> create(
      Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CauseFragment_MembersInjector(causeConfigurationProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(CauseFragment instance) {
    // The configuration is set before the account manager. Neither setter checks for null, so a
    // null value from a provider is stored as is.
    injectCauseConfiguration(instance, causeConfigurationProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectCauseConfiguration(CauseFragment instance,
      CauseConfiguration causeConfiguration) {
    instance.causeConfiguration = causeConfiguration;
  }

  public static void injectAccountManager(CauseFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
