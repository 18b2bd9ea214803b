/*
 * Creates ShippingOptionRepository instances by pulling a Realm from its provider each time one is
 * requested.
 */
package com.valdadex.valdadex.syi.shipping.data;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ShippingOptionRepository_Factory implements Factory<ShippingOptionRepository> {
  private final Provider<Realm> realmProvider;

  public ShippingOptionRepository_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public ShippingOptionRepository get() {
    // The Realm is fetched per call, so two repositories built by one factory may receive
    // different Realm instances, depending on the provider.
    return newInstance(realmProvider.get());
  }

  public static ShippingOptionRepository_Factory create(Provider<Realm> realmProvider) {
    return new ShippingOptionRepository_Factory(realmProvider);
  }

  /**
   * Static entry that builds the repository from an existing Realm without a provider.
   */
  public static ShippingOptionRepository newInstance(Realm realm) {
    return new ShippingOptionRepository(realm);
  }
}
