/*
 * Builds AndroidSystemSettings objects from a Context provider and a PowerManager provider. On
 * every call, get takes one value from each provider, the context first, and passes them to
 * newInstance, the only place the constructor runs. create wraps a pair of providers in a new
 * factory. Nothing is cached here, so whether callers share an instance depends on how the binding
 * is scoped.
 */
package com.valdadex.valdadex.screens.settings.notification;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidSystemSettings_Factory implements Factory<AndroidSystemSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<PowerManager> powerManagerProvider;

  public AndroidSystemSettings_Factory(Provider<Context> contextProvider,
      Provider<PowerManager> powerManagerProvider) {
    this.contextProvider = contextProvider;
    this.powerManagerProvider = powerManagerProvider;
  }

  @Override
  public AndroidSystemSettings get() {
    // The argument order matches the constructor's signature of (Context, PowerManager).
    return newInstance(contextProvider.get(), powerManagerProvider.get());
  }

  public static AndroidSystemSettings_Factory create(Provider<Context> contextProvider,
      Provider<PowerManager> powerManagerProvider) {
    return new AndroidSystemSettings_Factory(contextProvider, powerManagerProvider);
  }

  public static AndroidSystemSettings newInstance(Context context, PowerManager powerManager) {
    return new AndroidSystemSettings(context, powerManager);
  }
}
