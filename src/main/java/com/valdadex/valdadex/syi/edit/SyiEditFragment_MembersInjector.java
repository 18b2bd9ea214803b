/*
 * Fills the sharedPreferences and mediaPlayerUtil fields of an already constructed
 * SyiEditFragment. injectMembers resolves both providers and writes the fields, preferences first.
 * The static inject methods let a caller set one field from a value it already holds, without
 * going through a provider.
 */
package com.valdadex.valdadex.syi.edit;

import android.content.SharedPreferences;

import com.valdadex.valdadex.util.MediaPlayerUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyiEditFragment_MembersInjector implements MembersInjector<SyiEditFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MediaPlayerUtil> mediaPlayerUtilProvider;

  public SyiEditFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mediaPlayerUtilProvider = mediaPlayerUtilProvider;
  }

  public static MembersInjector<SyiEditFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    return new SyiEditFragment_MembersInjector(sharedPreferencesProvider, mediaPlayerUtilProvider);
  }

  @Override
  public void injectMembers(SyiEditFragment instance) {
    // Values are fetched from the providers on each call, so injecting the same fragment twice
    // overwrites both fields with whatever the providers return then.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMediaPlayerUtil(instance, mediaPlayerUtilProvider.get());
  }

  public static void injectSharedPreferences(SyiEditFragment instance,
      SharedPreferences sharedPreferences) {
    // The field is assigned directly, so it has to stay visible to this class in the same package;
    // making it private breaks this assignment.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMediaPlayerUtil(SyiEditFragment instance, MediaPlayerUtil mediaPlayerUtil) {
    instance.mediaPlayerUtil = mediaPlayerUtil;
  }
}
