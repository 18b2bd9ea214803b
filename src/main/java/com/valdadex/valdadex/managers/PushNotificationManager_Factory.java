/*
 * Dagger factory that builds a PushNotificationManager, taking a fresh context from its provider
 * on each get call.
 */
package com.valdadex.valdadex.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<Context> contextProvider;

  public PushNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationManager get() {
    return newInstance(contextProvider.get());
  }

  public static PushNotificationManager_Factory create(Provider<Context> contextProvider) {
    return new PushNotificationManager_Factory(contextProvider);
  }

  /**
   * Static path used to create an instance directly from a context.
   */
  public static PushNotificationManager newInstance(Context context) {
    return new PushNotificationManager(context);
  }
}
