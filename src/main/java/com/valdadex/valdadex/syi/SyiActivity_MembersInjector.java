/*
 * Fills SyiActivity's injected SharedPreferences by calling its setPreferences method.
 * injectMembers takes one value from the provider on each call and passes it to the static
 * injectPreferences. Callers that already hold a preferences object can use injectPreferences
 * directly. create only wraps the constructor.
 */
package com.valdadex.valdadex.syi;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyiActivity_MembersInjector implements MembersInjector<SyiActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SyiActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SyiActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SyiActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SyiActivity instance) {
    injectPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPreferences(SyiActivity instance,
      SharedPreferences sharedPreferences) {
    // Going through a setter lets the activity keep the preferences field non-public.
    instance.setPreferences(sharedPreferences);
  }
}
