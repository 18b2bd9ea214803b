/*
 * Fills a ResultsFragment's fun-facts manager and ads manager fields from two Dagger providers.
 * injectMembers takes a value from each provider on every call and hands it to the static helpers,
 * which write straight to the fragment's fields. Those fields must therefore be non-private and
 * reachable from this package.
 */
package com.valdadex.valdadex.screens.results;

import com.valdadex.valdadex.managers.AdsManager;
import com.valdadex.valdadex.managers.FunFactsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class ResultsFragment_MembersInjector implements MembersInjector<ResultsFragment> {
  private final Provider<FunFactsManager> funFactsManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public ResultsFragment_MembersInjector(Provider<FunFactsManager> funFactsManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.funFactsManagerProvider = funFactsManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<ResultsFragment> create(
      Provider<FunFactsManager> funFactsManagerProvider, Provider<AdsManager> adsManagerProvider) {
    return new ResultsFragment_MembersInjector(funFactsManagerProvider, adsManagerProvider);
  }

  /**
   * Fun facts are injected first, then ads; each get() may return a new or a shared instance,
   * depending on how the provider's binding is scoped.
   */
  @Override
  public void injectMembers(ResultsFragment instance) {
    injectFunFactsManager(instance, funFactsManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  public static void injectFunFactsManager(ResultsFragment instance,
      FunFactsManager funFactsManager) {
    instance.funFactsManager = funFactsManager;
  }

  public static void injectAdsManager(ResultsFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
