/*
 * Creates StartAnalyticsImpl, which has no dependencies. create() returns one shared factory,
 * built lazily when InstanceHolder is first loaded, while get() and newInstance make a new
 * StartAnalyticsImpl on each call.
 */
package com.valdadex.valdadex.screens.start.analytics;

import dagger.internal.Factory;

public final class StartAnalyticsImpl_Factory implements Factory<StartAnalyticsImpl> {
  @Override
  public StartAnalyticsImpl get() {
    return newInstance();
  }

  public static StartAnalyticsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartAnalyticsImpl newInstance() {
    return new StartAnalyticsImpl();
  }

  private static final class InstanceHolder {
    private static final StartAnalyticsImpl_Factory INSTANCE = new StartAnalyticsImpl_Factory();
  }
}
