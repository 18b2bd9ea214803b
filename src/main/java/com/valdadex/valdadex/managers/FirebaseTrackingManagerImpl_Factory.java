/*
 * Dagger factory that builds FirebaseTrackingManagerImpl from a FirebaseAnalytics instance and the
 * AccountManager, each taken from its provider.
 */
package com.valdadex.valdadex.managers;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTrackingManagerImpl_Factory implements Factory<FirebaseTrackingManagerImpl> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public FirebaseTrackingManagerImpl_Factory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public FirebaseTrackingManagerImpl get() {
    // Fetches both dependencies from their providers on every call, so each call yields a new
    // tracking manager.
    return newInstance(analyticsProvider.get(), accountManagerProvider.get());
  }

  public static FirebaseTrackingManagerImpl_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new FirebaseTrackingManagerImpl_Factory(analyticsProvider, accountManagerProvider);
  }

  /**
   * Constructs the manager from ready instances, bypassing the providers.
   */
  public static FirebaseTrackingManagerImpl newInstance(FirebaseAnalytics analytics,
      AccountManager accountManager) {
    return new FirebaseTrackingManagerImpl(analytics, accountManager);
  }
}
