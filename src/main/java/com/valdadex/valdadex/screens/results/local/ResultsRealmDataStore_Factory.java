/*
 * Creates ResultsRealmDataStore instances for Dagger by reading a Realm from the stored provider
 * on each get() and passing it to the constructor. newInstance takes a Realm the caller already
 * holds.
 */
package com.valdadex.valdadex.screens.results.local;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ResultsRealmDataStore_Factory implements Factory<ResultsRealmDataStore> {
  private final Provider<Realm> realmProvider;

  public ResultsRealmDataStore_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public ResultsRealmDataStore get() {
    return newInstance(realmProvider.get());
  }

  public static ResultsRealmDataStore_Factory create(Provider<Realm> realmProvider) {
    return new ResultsRealmDataStore_Factory(realmProvider);
  }

  public static ResultsRealmDataStore newInstance(Realm realm) {
    return new ResultsRealmDataStore(realm);
  }
}
