/*
 * Supplies a StartDao to Dagger by delegating to StartModule.Companion.startDao with a Context, a
 * Preferences DataStore, a ContentRepository and a Gson. get() resolves the four providers on each
 * call and passes them to the static startDao helper. That helper wraps the module's result in
 * checkNotNullFromProvides, so a null fails at once instead of reaching consumers. create is a
 * plain alias for the constructor.
 */
package com.valdadex.valdadex.screens.start;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.gson.Gson;
import com.valdadex.valdadex.data.repositories.ContentRepository;
import com.valdadex.valdadex.screens.start.local.StartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartModule_Companion_StartDaoFactory implements Factory<StartDao> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public StartModule_Companion_StartDaoFactory(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StartDao get() {
    // Providers are called in parameter order. No result is cached here, so reuse of one StartDao
    // depends on how this binding is scoped.
    return startDao(contextProvider.get(), dataStoreProvider.get(), contentRepositoryProvider.get(), gsonProvider.get());
  }

  public static StartModule_Companion_StartDaoFactory create(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<Gson> gsonProvider) {
    return new StartModule_Companion_StartDaoFactory(contextProvider, dataStoreProvider, contentRepositoryProvider, gsonProvider);
  }

  public static StartDao startDao(Context context, DataStore<Preferences> dataStore,
      ContentRepository contentRepository, Gson gson) {
    // If the module method returns null, Dagger's check throws a NullPointerException stating that
    // a non-@Nullable @Provides method returned null.
    return Preconditions.checkNotNullFromProvides(StartModule.Companion.startDao(context, dataStore, contentRepository, gson));
  }
}
