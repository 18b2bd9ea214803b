/*
 * Builds FirebaseAuth from a FirebaseApp: get asks the FirebaseApp provider for the app, then
 * passes it to AppModule's firebaseAuth and null-checks the result. A new factory object is made
 * per create call because it carries that provider.
 */
package com.valdadex.valdadex.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FirebaseAuthFactory implements Factory<FirebaseAuth> {
  /**
   * Resolved lazily in get, so the app is obtained only when auth is requested, not when the
   * factory is built.
   */
  private final Provider<FirebaseApp> firebaseProvider;

  public AppModule_FirebaseAuthFactory(Provider<FirebaseApp> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseAuth get() {
    return firebaseAuth(firebaseProvider.get());
  }

  public static AppModule_FirebaseAuthFactory create(Provider<FirebaseApp> firebaseProvider) {
    return new AppModule_FirebaseAuthFactory(firebaseProvider);
  }

  public static FirebaseAuth firebaseAuth(FirebaseApp firebase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.firebaseAuth(firebase));
  }
}
