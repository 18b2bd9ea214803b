/*
 * Fills the two manager fields of a SellerCardFragment from providers held since construction. The
 * constructor or create stores the providers; injectMembers then asks each provider for a value
 * and writes it through the static setters, account manager first, then configuration manager.
 */
package com.valdadex.valdadex.screens.listing.sellercard;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerCardFragment_MembersInjector implements MembersInjector<SellerCardFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public SellerCardFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<SellerCardFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new SellerCardFragment_MembersInjector(accountManagerProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(SellerCardFragment instance) {
    // get() runs again on every injection, so whether two fragments share one manager is decided
    // by the provider, not here.
    injectAccountManager(instance, accountManagerProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectAccountManager(SellerCardFragment instance,
      AccountManager accountManager) {
    // Writes the field directly, so the field must stay non-private and visible in this package;
    // no null check is made on the value.
    instance.accountManager = accountManager;
  }

  public static void injectConfigurationManager(SellerCardFragment instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
