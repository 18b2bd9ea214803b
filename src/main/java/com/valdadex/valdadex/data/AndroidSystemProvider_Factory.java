/*
 * Dagger factory that wraps a provided Android Context in a new AndroidSystemProvider on every get
 * call.
 */
package com.valdadex.valdadex.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidSystemProvider_Factory implements Factory<AndroidSystemProvider> {
  private final Provider<Context> contextProvider;

  public AndroidSystemProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidSystemProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidSystemProvider_Factory create(Provider<Context> contextProvider) {
    return new AndroidSystemProvider_Factory(contextProvider);
  }

  /**
   * Constructs the object directly, so callers outside the injection graph can supply their own
   * Context.
   */
  public static AndroidSystemProvider newInstance(Context context) {
    return new AndroidSystemProvider(context);
  }
}
