/*
 * Fills an AppSettingsFragment's themeHelper and sharedPreferences fields from two Dagger
 * providers. create wraps the providers in a new injector. injectMembers takes one value from each
 * provider, the theme helper first and then the preferences. It hands each value to a static
 * setter, and other code can call a setter directly to set just one field.
 */
package com.valdadex.valdadex.screens.settings.app;

import android.content.SharedPreferences;

import com.valdadex.valdadex.util.theme.ThemeHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  private final Provider<ThemeHelper> themeHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppSettingsFragment_MembersInjector(Provider<ThemeHelper> themeHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.themeHelperProvider = themeHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AppSettingsFragment> create(
      Provider<ThemeHelper> themeHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppSettingsFragment_MembersInjector(themeHelperProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // A provider may return a fresh or a shared instance on each get, depending on how it is
    // bound. The setters write the fields directly, so those fields must be visible from this
    // package.
    injectThemeHelper(instance, themeHelperProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectThemeHelper(AppSettingsFragment instance, ThemeHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectSharedPreferences(AppSettingsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
