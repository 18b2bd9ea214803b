/*
 * Constructs StartRealmDataStore from a Realm and a ServiceManager. get() resolves both providers
 * at call time and forwards them through newInstance, so a new store object is made on every call
 * even when the providers return shared values.
 */
package com.valdadex.valdadex.screens.start.local;

import com.valdadex.valdadex.network.ServiceManager;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class StartRealmDataStore_Factory implements Factory<StartRealmDataStore> {
  private final Provider<Realm> realmProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public StartRealmDataStore_Factory(Provider<Realm> realmProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.realmProvider = realmProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public StartRealmDataStore get() {
    // The Realm is whatever realmProvider returns at this moment, and the factory does not keep it
    // between calls.
    return newInstance(realmProvider.get(), serviceManagerProvider.get());
  }

  public static StartRealmDataStore_Factory create(Provider<Realm> realmProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new StartRealmDataStore_Factory(realmProvider, serviceManagerProvider);
  }

  public static StartRealmDataStore newInstance(Realm realm, ServiceManager serviceManager) {
    return new StartRealmDataStore(realm, serviceManager);
  }
}
