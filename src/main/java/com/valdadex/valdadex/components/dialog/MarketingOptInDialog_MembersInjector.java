/*
 * Fills a MarketingOptInDialog's three fields through Dagger's MembersInjector: the account
 * manager, the second manager and the MarketingOptInUtil. create builds an injector from three
 * providers. injectMembers pulls one value from each provider and hands it to the matching static
 * setter. The static setters write the fields directly, so those fields must be reachable from
 * this package. The setters can also be called on their own to set a single dependency.
 */
package com.valdadex.valdadex.components.dialog;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.BlueshiftManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketingOptInDialog_MembersInjector implements MembersInjector<MarketingOptInDialog> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<BlueshiftManager> blueshiftManagerProvider;

  private final Provider<MarketingOptInUtil> marketingOptInUtilProvider;

  public MarketingOptInDialog_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<BlueshiftManager> blueshiftManagerProvider,
      Provider<MarketingOptInUtil> marketingOptInUtilProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.blueshiftManagerProvider = blueshiftManagerProvider;
    this.marketingOptInUtilProvider = marketingOptInUtilProvider;
  }

  public static MembersInjector<MarketingOptInDialog> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<BlueshiftManager> blueshiftManagerProvider,
      Provider<MarketingOptInUtil> marketingOptInUtilProvider) {
    return new MarketingOptInDialog_MembersInjector(accountManagerProvider, blueshiftManagerProvider, marketingOptInUtilProvider);
  }

  @Override
  public void injectMembers(MarketingOptInDialog instance) {
    // Runs in a fixed order: account manager, then the second manager, then the util. A provider
    // that throws leaves the later fields unset.
    injectAccountManager(instance, accountManagerProvider.get());
    injectBlueshiftManager(instance, blueshiftManagerProvider.get());
    injectMarketingOptInUtil(instance, marketingOptInUtilProvider.get());
  }

  public static void injectAccountManager(MarketingOptInDialog instance,
      AccountManager accountManager) {
    // Overwrites whatever value the field held before.
    instance.accountManager = accountManager;
  }

  public static void injectBlueshiftManager(MarketingOptInDialog instance,
      BlueshiftManager blueshiftManager) {
    instance.blueshiftManager = blueshiftManager;
  }

  public static void injectMarketingOptInUtil(MarketingOptInDialog instance,
      MarketingOptInUtil marketingOptInUtil) {
    instance.marketingOptInUtil = marketingOptInUtil;
  }
}
