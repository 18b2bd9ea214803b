/*
 * Builds PricingViewModel instances from four providers: cause configuration, causes data source,
 * draft repository and account manager. The constructor and create() only keep the providers. Each
 * get() asks all four providers for a value and forwards the values to newInstance, which calls
 * the view model constructor, so every get() call yields a new view model.
 */
package com.valdadex.valdadex.syi.pricing;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.cause.CauseConfiguration;
import com.valdadex.valdadex.screens.cause.CausesDataSource;
import com.valdadex.valdadex.syi.drafts.DraftRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PricingViewModel_Factory implements Factory<PricingViewModel> {
  private final Provider<CauseConfiguration> causeConfigurationProvider;

  private final Provider<CausesDataSource> causesRepositoryProvider;

  private final Provider<DraftRepository> draftRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public PricingViewModel_Factory(Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<CausesDataSource> causesRepositoryProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.causeConfigurationProvider = causeConfigurationProvider;
    this.causesRepositoryProvider = causesRepositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public PricingViewModel get() {
    // Providers are queried in the order the constructor lists them, each exactly once per call,
    // so two view models share a value only if its provider returns the same object.
    return newInstance(causeConfigurationProvider.get(), causesRepositoryProvider.get(), draftRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static PricingViewModel_Factory create(
      Provider<CauseConfiguration> causeConfigurationProvider,
      Provider<CausesDataSource> causesRepositoryProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PricingViewModel_Factory(causeConfigurationProvider, causesRepositoryProvider, draftRepositoryProvider, accountManagerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a view model without going through
   * any provider.
   */
  public static PricingViewModel newInstance(CauseConfiguration causeConfiguration,
      CausesDataSource causesRepository, DraftRepository draftRepository,
      AccountManager accountManager) {
    return new PricingViewModel(causeConfiguration, causesRepository, draftRepository, accountManager);
  }
}
