/*
 * Makes a MediaPlayerUtil from an Android Context: get fetches the context from its provider,
 * passes it to AppModule and null-checks the result. The factory keeps that provider, so each
 * create builds a new factory object.
 */
package com.valdadex.valdadex.di;

import android.content.Context;

import com.valdadex.valdadex.util.MediaPlayerUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MediaPlayerUtilFactory implements Factory<MediaPlayerUtil> {
  /**
   * Queried on every get, so each MediaPlayerUtil is built with the context the provider supplies
   * at that time.
   */
  private final Provider<Context> contextProvider;

  public AppModule_MediaPlayerUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPlayerUtil get() {
    return mediaPlayerUtil(contextProvider.get());
  }

  public static AppModule_MediaPlayerUtilFactory create(Provider<Context> contextProvider) {
    return new AppModule_MediaPlayerUtilFactory(contextProvider);
  }

  public static MediaPlayerUtil mediaPlayerUtil(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.mediaPlayerUtil(context));
  }
}
