/*
 * Builds a CampaignRepository around a Realm taken from the provider on every get(). Whether that
 * Realm is shared or new each time depends on the Realm binding.
 */
package com.valdadex.valdadex.screens.campaign;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CampaignRepository_Factory implements Factory<CampaignRepository> {
  private final Provider<Realm> realmProvider;

  public CampaignRepository_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public CampaignRepository get() {
    return newInstance(realmProvider.get());
  }

  public static CampaignRepository_Factory create(Provider<Realm> realmProvider) {
    return new CampaignRepository_Factory(realmProvider);
  }

  public static CampaignRepository newInstance(Realm realm) {
    return new CampaignRepository(realm);
  }
}
