/*
 * Provides the FirebaseApp from AppModule, the input type the Auth, Firestore and Functions
 * factories take; it has no inputs itself and shares one factory instance.
 */
package com.valdadex.valdadex.di;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_FirebaseFactory implements Factory<FirebaseApp> {
  @Override
  public FirebaseApp get() {
    return firebase();
  }

  public static AppModule_FirebaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException if the module yields null.
   */
  public static FirebaseApp firebase() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.firebase());
  }

  private static final class InstanceHolder {
    private static final AppModule_FirebaseFactory INSTANCE = new AppModule_FirebaseFactory();
  }
}
