/*
 * Builds CharityRepository instances by fetching a Realm from its provider on each request and
 * passing it to the repository constructor.
 */
package com.valdadex.valdadex.syi.shipping.data;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CharityRepository_Factory implements Factory<CharityRepository> {
  private final Provider<Realm> realmProvider;

  public CharityRepository_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public CharityRepository get() {
    // The Realm is taken when get runs, not when the factory is constructed, so each repository
    // receives whatever Realm the provider yields at that moment.
    return newInstance(realmProvider.get());
  }

  public static CharityRepository_Factory create(Provider<Realm> realmProvider) {
    return new CharityRepository_Factory(realmProvider);
  }

  public static CharityRepository newInstance(Realm realm) {
    return new CharityRepository(realm);
  }
}
