/*
 * Provides AppModule's MessageCounter without inputs, through one factory instance reused by every
 * create call.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.firestore.MessageCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MessageCounterFactory implements Factory<MessageCounter> {
  @Override
  public MessageCounter get() {
    return messageCounter();
  }

  public static AppModule_MessageCounterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns whatever the module produces on each call; no caching happens in this class, and null
   * causes a NullPointerException.
   */
  public static MessageCounter messageCounter() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.messageCounter());
  }

  private static final class InstanceHolder {
    private static final AppModule_MessageCounterFactory INSTANCE = new AppModule_MessageCounterFactory();
  }
}
