/*
 * Dagger factory for LocalDataStore. It holds a provider of the Preferences DataStore and, on each
 * get call, builds a new LocalDataStore around whatever store that provider returns.
 */
package com.valdadex.valdadex.dao;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataStore_Factory implements Factory<LocalDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public LocalDataStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LocalDataStore get() {
    // The provider is consulted on each call, so whether repeated LocalDataStores share one
    // DataStore depends on that binding's scope.
    return newInstance(dataStoreProvider.get());
  }

  public static LocalDataStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new LocalDataStore_Factory(dataStoreProvider);
  }

  /**
   * Lets code outside injection build the object directly from an existing store.
   */
  public static LocalDataStore newInstance(DataStore<Preferences> dataStore) {
    return new LocalDataStore(dataStore);
  }
}
