/*
 * Wraps StartModule.Companion.startDataStore as a Dagger factory for a Preferences DataStore,
 * needing only a Context provider. get() fetches the context and calls the static startDataStore,
 * which rejects a null result via checkNotNullFromProvides.
 */
package com.valdadex.valdadex.screens.start;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartModule_Companion_StartDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public StartModule_Companion_StartDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Nothing here caches the result; each call runs the module method again, so keeping a single
    // DataStore per file depends on how this binding is scoped.
    return startDataStore(contextProvider.get());
  }

  public static StartModule_Companion_StartDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new StartModule_Companion_StartDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> startDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(StartModule.Companion.startDataStore(context));
  }
}
