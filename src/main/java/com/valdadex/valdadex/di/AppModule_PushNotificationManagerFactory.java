/*
 * Builds a PushNotificationManager from an Android Context. get takes the context from its
 * provider, hands it to AppModule and null-checks what comes back. Because it carries that
 * provider, the factory is constructed per create call rather than shared.
 */
package com.valdadex.valdadex.di;

import android.content.Context;

import com.valdadex.valdadex.managers.PushNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final Provider<Context> contextProvider;

  public AppModule_PushNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationManager get() {
    return pushNotificationManager(contextProvider.get());
  }

  public static AppModule_PushNotificationManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_PushNotificationManagerFactory(contextProvider);
  }

  /**
   * Static entry for callers that already hold a context; fails with a NullPointerException if the
   * module returns null.
   */
  public static PushNotificationManager pushNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.pushNotificationManager(context));
  }
}
