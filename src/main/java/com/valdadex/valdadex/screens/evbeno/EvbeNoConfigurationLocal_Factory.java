/*
 * Builds EvbeNoConfigurationLocal from a SharedPreferences supplied by the dependency graph. get()
 * resolves the provider at call time, while newInstance lets a caller that already holds the
 * preferences construct the object directly.
 */
package com.valdadex.valdadex.screens.evbeno;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvbeNoConfigurationLocal_Factory implements Factory<EvbeNoConfigurationLocal> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EvbeNoConfigurationLocal_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public EvbeNoConfigurationLocal get() {
    // Resolves the provider on every call, so whether the same preferences object comes back
    // depends on the provider.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static EvbeNoConfigurationLocal_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EvbeNoConfigurationLocal_Factory(sharedPreferencesProvider);
  }

  public static EvbeNoConfigurationLocal newInstance(SharedPreferences sharedPreferences) {
    return new EvbeNoConfigurationLocal(sharedPreferences);
  }
}
