/*
 * Sets four dependency fields on an ItemListingHeaderFragment through Dagger's MembersInjector
 * contract. The instance holds one Provider per dependency. injectMembers takes a value from each
 * provider in turn and hands it to a matching static setter. The static setters write straight
 * into the fragment's fields, so those fields cannot be private. Each setter can also be called on
 * its own to set a single field.
 */
package com.valdadex.valdadex.screens.listing.components;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.screens.cause.CauseConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListingHeaderFragment_MembersInjector implements MembersInjector<ItemListingHeaderFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CauseConfiguration> causeConfigurationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public ItemListingHeaderFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.causeConfigurationProvider = causeConfigurationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  /**
   * Works the same as the constructor: it only stores the providers and calls none of them, so
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ItemListingHeaderFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new ItemListingHeaderFragment_MembersInjector(accountManagerProvider, causeConfigurationProvider, serviceManagerProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(ItemListingHeaderFragment instance) {
    // Each get() may return a new or a shared object, depending on how that dependency is bound.
    // Fields are set in this fixed order, account manager first and configuration manager last, so
    // if a provider throws, the earlier fields stay set.
    injectAccountManager(instance, accountManagerProvider.get());
    injectCauseConfiguration(instance, causeConfigurationProvider.get());
    injectServiceManager(instance, serviceManagerProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null leaves the field null.
   */
  public static void injectAccountManager(ItemListingHeaderFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCauseConfiguration(ItemListingHeaderFragment instance,
      CauseConfiguration causeConfiguration) {
    instance.causeConfiguration = causeConfiguration;
  }

  public static void injectServiceManager(ItemListingHeaderFragment instance,
      ServiceManager serviceManager) {
    instance.serviceManager = serviceManager;
  }

  public static void injectConfigurationManager(ItemListingHeaderFragment instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
