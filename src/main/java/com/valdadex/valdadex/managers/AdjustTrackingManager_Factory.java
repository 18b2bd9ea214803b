/*
 * Builds AdjustTrackingManager objects for the Dagger graph from one provider for the Context and
 * one for the AccountManager. Each get() asks both providers for a value and passes them to
 * newInstance, which calls the constructor directly; create only wraps existing providers, and
 * newInstance also lets callers build an instance without any providers.
 */
package com.valdadex.valdadex.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdjustTrackingManager_Factory implements Factory<AdjustTrackingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AdjustTrackingManager_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AdjustTrackingManager get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static AdjustTrackingManager_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AdjustTrackingManager_Factory(contextProvider, accountManagerProvider);
  }

  public static AdjustTrackingManager newInstance(Context context,
      AccountManager accountManager) {
    return new AdjustTrackingManager(context, accountManager);
  }
}
