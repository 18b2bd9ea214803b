/*
 * Fills HomeFragment's configurationManager and sharedPrefs fields from their providers.
 * injectMembers reads each provider and assigns the value through the static inject methods, the
 * configuration manager first and then shared preferences. The static methods can also be called
 * alone to set a single field. The fields are written directly, so they must stay visible to this
 * class and the two classes must remain in the same package.
 */
package com.valdadex.valdadex.screens.dashboard;

import android.content.SharedPreferences;

import com.valdadex.valdadex.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public HomeFragment_MembersInjector(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new HomeFragment_MembersInjector(configurationManagerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Providers are read at injection time, so the fragment receives whatever instance each
    // binding yields at that moment.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectConfigurationManager(HomeFragment instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectSharedPrefs(HomeFragment instance, SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
