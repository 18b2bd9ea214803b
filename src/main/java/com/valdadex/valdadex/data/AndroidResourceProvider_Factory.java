/*
 * Dagger factory that constructs an AndroidResourceProvider around an Android Context. The Context
 * comes from the injected provider on each get call, or from the caller when newInstance is used
 * directly.
 */
package com.valdadex.valdadex.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidResourceProvider_Factory implements Factory<AndroidResourceProvider> {
  private final Provider<Context> contextProvider;

  public AndroidResourceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidResourceProvider get() {
    // Each call builds a new object. Which Context it receives depends on the Context binding.
    return newInstance(contextProvider.get());
  }

  public static AndroidResourceProvider_Factory create(Provider<Context> contextProvider) {
    return new AndroidResourceProvider_Factory(contextProvider);
  }

  public static AndroidResourceProvider newInstance(Context context) {
    return new AndroidResourceProvider(context);
  }
}
