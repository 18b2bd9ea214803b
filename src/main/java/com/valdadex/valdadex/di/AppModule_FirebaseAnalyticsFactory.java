/*
 * Provides FirebaseAnalytics from AppModule without taking any dependency, unlike the Auth,
 * Firestore and Functions factories, which each need a FirebaseApp provider.
 */
package com.valdadex.valdadex.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics get() {
    return firebaseAnalytics();
  }

  public static AppModule_FirebaseAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Lets the object be obtained without a factory instance; the result is null-checked before it
   * is returned.
   */
  public static FirebaseAnalytics firebaseAnalytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.firebaseAnalytics());
  }

  private static final class InstanceHolder {
    private static final AppModule_FirebaseAnalyticsFactory INSTANCE = new AppModule_FirebaseAnalyticsFactory();
  }
}
