/*
 * Dagger factory for DraftListingDao. Each get call pulls a Realm from the injected provider and
 * passes it to the constructor through newInstance, which callers can also use directly with their
 * own Realm.
 */
package com.valdadex.valdadex.dao;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DraftListingDao_Factory implements Factory<DraftListingDao> {
  private final Provider<Realm> realmProvider;

  public DraftListingDao_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public DraftListingDao get() {
    // The provider is asked again on every call, so whether Realm instances are shared depends on
    // how Realm is bound.
    return newInstance(realmProvider.get());
  }

  public static DraftListingDao_Factory create(Provider<Realm> realmProvider) {
    return new DraftListingDao_Factory(realmProvider);
  }

  public static DraftListingDao newInstance(Realm realm) {
    return new DraftListingDao(realm);
  }
}
