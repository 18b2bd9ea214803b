/*
 * Produces FirebaseFirestore for a FirebaseApp by fetching the app from its provider on each get
 * and handing it to AppModule. Because the factory holds a provider, create builds a new object
 * each time instead of using a shared holder.
 */
package com.valdadex.valdadex.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  private final Provider<FirebaseApp> firebaseProvider;

  public AppModule_FirebaseFirestoreFactory(Provider<FirebaseApp> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseFirestore get() {
    return firebaseFirestore(firebaseProvider.get());
  }

  public static AppModule_FirebaseFirestoreFactory create(Provider<FirebaseApp> firebaseProvider) {
    return new AppModule_FirebaseFirestoreFactory(firebaseProvider);
  }

  /**
   * Can be called directly with an app already in hand; a null return from the module raises a
   * NullPointerException.
   */
  public static FirebaseFirestore firebaseFirestore(FirebaseApp firebase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.firebaseFirestore(firebase));
  }
}
