/*
 * Fills a SyiConfirmationFragment's SharedPreferences and MediaPlayerUtil fields by assigning them
 * directly. injectMembers asks each provider for a value on every call, preferences first and the
 * media helper second. It hands each value to a static injector that can also be called on its own
 * with a value already in hand. create only builds the injector from the two providers.
 */
package com.valdadex.valdadex.syi;

import android.content.SharedPreferences;

import com.valdadex.valdadex.util.MediaPlayerUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyiConfirmationFragment_MembersInjector implements MembersInjector<SyiConfirmationFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MediaPlayerUtil> mediaPlayerUtilProvider;

  public SyiConfirmationFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mediaPlayerUtilProvider = mediaPlayerUtilProvider;
  }

  public static MembersInjector<SyiConfirmationFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    return new SyiConfirmationFragment_MembersInjector(sharedPreferencesProvider, mediaPlayerUtilProvider);
  }

  @Override
  public void injectMembers(SyiConfirmationFragment instance) {
    // The two injections are independent, so their order matters only if a provider's get has side
    // effects.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMediaPlayerUtil(instance, mediaPlayerUtilProvider.get());
  }

  public static void injectSharedPreferences(SyiConfirmationFragment instance,
      SharedPreferences sharedPreferences) {
    // This writes the field directly, so the fragment's field has to stay visible from this
    // package. Making it private would break this line.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMediaPlayerUtil(SyiConfirmationFragment instance,
      MediaPlayerUtil mediaPlayerUtil) {
    // The media helper is assigned the same way and has the same visibility requirement on the
    // fragment's field.
    instance.mediaPlayerUtil = mediaPlayerUtil;
  }
}
