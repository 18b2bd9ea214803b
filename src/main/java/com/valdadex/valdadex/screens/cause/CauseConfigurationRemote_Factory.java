/*
 * Supplies CauseConfigurationRemote objects to Dagger by pairing a SharedPreferences provider with
 * a ConfigurationManager provider. Both providers are resolved when get() is called, not when the
 * factory is built. Each call then creates a fresh CauseConfigurationRemote through the static
 * newInstance.
 */
package com.valdadex.valdadex.screens.cause;

import android.content.SharedPreferences;

import com.valdadex.valdadex.managers.ConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CauseConfigurationRemote_Factory implements Factory<CauseConfigurationRemote> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public CauseConfigurationRemote_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public CauseConfigurationRemote get() {
    // Nothing is cached here, so every call yields a new CauseConfigurationRemote even if the
    // providers return the same objects.
    return newInstance(sharedPreferencesProvider.get(), configurationManagerProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() runs.
   */
  public static CauseConfigurationRemote_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new CauseConfigurationRemote_Factory(sharedPreferencesProvider, configurationManagerProvider);
  }

  public static CauseConfigurationRemote newInstance(SharedPreferences sharedPreferences,
      ConfigurationManager configurationManager) {
    return new CauseConfigurationRemote(sharedPreferences, configurationManager);
  }
}
