/*
 * Sets the single manager field of an existing MarketingOptInUtil. injectMembers pulls a value
 * from the stored provider on each call. The static setter does the field write, and
 * MarketingOptInUtil_Factory.get also calls it right after construction.
 */
package com.valdadex.valdadex.components.dialog;

import com.valdadex.valdadex.managers.BlueshiftManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketingOptInUtil_MembersInjector implements MembersInjector<MarketingOptInUtil> {
  private final Provider<BlueshiftManager> blueshiftManagerProvider;

  public MarketingOptInUtil_MembersInjector(Provider<BlueshiftManager> blueshiftManagerProvider) {
    this.blueshiftManagerProvider = blueshiftManagerProvider;
  }

  public static MembersInjector<MarketingOptInUtil> create(
      Provider<BlueshiftManager> blueshiftManagerProvider) {
    return new MarketingOptInUtil_MembersInjector(blueshiftManagerProvider);
  }

  @Override
  public void injectMembers(MarketingOptInUtil instance) {
    injectBlueshiftManager(instance, blueshiftManagerProvider.get());
  }

  public static void injectBlueshiftManager(MarketingOptInUtil instance,
      BlueshiftManager blueshiftManager) {
    // Writes the field directly, replacing any value set earlier.
    instance.blueshiftManager = blueshiftManager;
  }
}
