/*
 * Fills three dependency fields of a LiveHeader: a ServiceManager, a ConfigurationManager and a
 * SharedPreferences. It keeps one Provider per field. injectMembers asks each provider for a value
 * and passes it to the matching static setter, which assigns the field directly.
 */
package com.valdadex.valdadex.screens.listing.components;

import android.content.SharedPreferences;

import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.network.ServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveHeader_MembersInjector implements MembersInjector<LiveHeader> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public LiveHeader_MembersInjector(Provider<ServiceManager> serviceManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Stores the providers without calling them, so resolution waits until injectMembers runs.
   */
  public static MembersInjector<LiveHeader> create(Provider<ServiceManager> serviceManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new LiveHeader_MembersInjector(serviceManagerProvider, configurationManagerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LiveHeader instance) {
    // Values are fetched and assigned in a fixed order: service manager, then configuration
    // manager, then shared preferences. If a provider throws, the fields set before it stay set
    // and the later ones are left untouched.
    injectServiceManager(instance, serviceManagerProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectServiceManager(LiveHeader instance, ServiceManager serviceManager) {
    instance.serviceManager = serviceManager;
  }

  public static void injectConfigurationManager(LiveHeader instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  /**
   * A direct field write, so sharedPrefs cannot be private in LiveHeader.
   */
  public static void injectSharedPrefs(LiveHeader instance, SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
