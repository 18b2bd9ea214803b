/*
 * Builds StartDataStore from a Context, a preferences DataStore and a Gson instance, each obtained
 * from its provider when get() runs. The factory itself only stores the three providers, and
 * newInstance allows direct construction when the values are already in hand.
 */
package com.valdadex.valdadex.screens.start.local;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartDataStore_Factory implements Factory<StartDataStore> {
  private final Provider<Context> contextProvider;

  /**
   * The binding is matched by the full generic type, so this must stay DataStore<Preferences>
   * exactly.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Gson> gsonProvider;

  public StartDataStore_Factory(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StartDataStore get() {
    // Providers are resolved in constructor order: context, data store, then Gson.
    return newInstance(contextProvider.get(), dataStoreProvider.get(), gsonProvider.get());
  }

  public static StartDataStore_Factory create(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Gson> gsonProvider) {
    return new StartDataStore_Factory(contextProvider, dataStoreProvider, gsonProvider);
  }

  public static StartDataStore newInstance(Context context, DataStore<Preferences> dataStore,
      Gson gson) {
    return new StartDataStore(context, dataStore, gson);
  }
}
