/*
 * Dagger factory producing a new UserDao per get call, wired to the Realm its provider supplies.
 */
package com.valdadex.valdadex.dao;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class UserDao_Factory implements Factory<UserDao> {
  private final Provider<Realm> realmProvider;

  public UserDao_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public UserDao get() {
    // The Realm is fetched at call time, not when the factory is created.
    return newInstance(realmProvider.get());
  }

  public static UserDao_Factory create(Provider<Realm> realmProvider) {
    return new UserDao_Factory(realmProvider);
  }

  public static UserDao newInstance(Realm realm) {
    return new UserDao(realm);
  }
}
