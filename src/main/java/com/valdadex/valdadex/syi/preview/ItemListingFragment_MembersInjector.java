/*
 * Fills the injected fields of an ItemListingFragment that has already been constructed. The
 * injector holds three providers. injectMembers asks each provider for a value and writes it
 * through the static setters into vmFactory, causeConfiguration and accountManager, in that order.
 * The static setters can also be called on their own to set a single field directly.
 */
package com.valdadex.valdadex.syi.preview;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.cause.CauseConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListingFragment_MembersInjector implements MembersInjector<ItemListingFragment> {
  private final Provider<ItemListingViewModel.Factory> vmFactoryProvider;

  private final Provider<CauseConfiguration> causeConfigurationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ItemListingFragment_MembersInjector(
      Provider<ItemListingViewModel.Factory> vmFactoryProvider,
      Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
    this.causeConfigurationProvider = causeConfigurationProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<ItemListingFragment> create(
      Provider<ItemListingViewModel.Factory> vmFactoryProvider,
      Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ItemListingFragment_MembersInjector(vmFactoryProvider, causeConfigurationProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(ItemListingFragment instance) {
    // Each call fetches fresh values from the providers, so injecting the same fragment twice
    // overwrites all three fields with whatever the providers return at that moment.
    injectVmFactory(instance, vmFactoryProvider.get());
    injectCauseConfiguration(instance, causeConfigurationProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectVmFactory(ItemListingFragment instance,
      ItemListingViewModel.Factory vmFactory) {
    // A plain field assignment, so the field must be visible from this package, and no null check
    // is made.
    instance.vmFactory = vmFactory;
  }

  public static void injectCauseConfiguration(ItemListingFragment instance,
      CauseConfiguration causeConfiguration) {
    instance.causeConfiguration = causeConfiguration;
  }

  public static void injectAccountManager(ItemListingFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
