/*
 * Builds MarketingOptInUtil instances for Dagger. get creates one with the no-argument
 * constructor, then sets its manager field through MarketingOptInUtil_MembersInjector, so every
 * instance returned by get has that field filled.
 */
package com.valdadex.valdadex.components.dialog;

import com.valdadex.valdadex.managers.BlueshiftManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingOptInUtil_Factory implements Factory<MarketingOptInUtil> {
  private final Provider<BlueshiftManager> blueshiftManagerProvider;

  public MarketingOptInUtil_Factory(Provider<BlueshiftManager> blueshiftManagerProvider) {
    this.blueshiftManagerProvider = blueshiftManagerProvider;
  }

  @Override
  public MarketingOptInUtil get() {
    // newInstance alone returns an object whose manager field is still unset; only get completes
    // the injection.
    MarketingOptInUtil instance = newInstance();
    MarketingOptInUtil_MembersInjector.injectBlueshiftManager(instance, blueshiftManagerProvider.get());
    return instance;
  }

  public static MarketingOptInUtil_Factory create(
      Provider<BlueshiftManager> blueshiftManagerProvider) {
    return new MarketingOptInUtil_Factory(blueshiftManagerProvider);
  }

  public static MarketingOptInUtil newInstance() {
    return new MarketingOptInUtil();
  }
}
