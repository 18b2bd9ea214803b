/*
 * Dagger factory that builds GoogleAdsManager from the AccountManager, the FunFactsManager and a
 * Criteo instance supplied through providers.
 */
package com.valdadex.valdadex.managers;

import com.criteo.publisher.Criteo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAdsManager_Factory implements Factory<GoogleAdsManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FunFactsManager> funFactsManagerProvider;

  private final Provider<Criteo> criteoProvider;

  public GoogleAdsManager_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<FunFactsManager> funFactsManagerProvider, Provider<Criteo> criteoProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.funFactsManagerProvider = funFactsManagerProvider;
    this.criteoProvider = criteoProvider;
  }

  @Override
  public GoogleAdsManager get() {
    // Resolves all three providers on each call and passes them in constructor order: account, fun
    // facts, Criteo.
    return newInstance(accountManagerProvider.get(), funFactsManagerProvider.get(), criteoProvider.get());
  }

  public static GoogleAdsManager_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<FunFactsManager> funFactsManagerProvider, Provider<Criteo> criteoProvider) {
    return new GoogleAdsManager_Factory(accountManagerProvider, funFactsManagerProvider, criteoProvider);
  }

  /**
   * Direct construction from given instances; the arguments must stay in the same order as the
   * GoogleAdsManager constructor.
   */
  public static GoogleAdsManager newInstance(AccountManager accountManager,
      FunFactsManager funFactsManager, Criteo criteo) {
    return new GoogleAdsManager(accountManager, funFactsManager, criteo);
  }
}
