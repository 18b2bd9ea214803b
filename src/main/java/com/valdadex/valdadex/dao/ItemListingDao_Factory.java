/*
 * Dagger factory that builds a new ItemListingDao on each get call, from a Realm taken from the
 * provider it was created with.
 */
package com.valdadex.valdadex.dao;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ItemListingDao_Factory implements Factory<ItemListingDao> {
  private final Provider<Realm> realmProvider;

  public ItemListingDao_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public ItemListingDao get() {
    return newInstance(realmProvider.get());
  }

  /**
   * Only wraps the provider. No Realm is requested until get runs.
   */
  public static ItemListingDao_Factory create(Provider<Realm> realmProvider) {
    return new ItemListingDao_Factory(realmProvider);
  }

  public static ItemListingDao newInstance(Realm realm) {
    return new ItemListingDao(realm);
  }
}
