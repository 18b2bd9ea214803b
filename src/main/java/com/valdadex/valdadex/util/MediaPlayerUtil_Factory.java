/*
 * Builds MediaPlayerUtil for Dagger from a Context that get takes from the stored provider on each
 * call. create wraps a provider in a new factory, and newInstance constructs directly from a
 * caller-supplied Context.
 */
package com.valdadex.valdadex.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaPlayerUtil_Factory implements Factory<MediaPlayerUtil> {
  private final Provider<Context> contextProvider;

  public MediaPlayerUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPlayerUtil get() {
    return newInstance(contextProvider.get());
  }

  public static MediaPlayerUtil_Factory create(Provider<Context> contextProvider) {
    return new MediaPlayerUtil_Factory(contextProvider);
  }

  public static MediaPlayerUtil newInstance(Context context) {
    return new MediaPlayerUtil(context);
  }
}
