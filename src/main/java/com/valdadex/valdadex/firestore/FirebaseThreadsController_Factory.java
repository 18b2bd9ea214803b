package com.valdadex.valdadex.firestore;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class FirebaseThreadsController_Factory implements Factory<FirebaseThreadsController> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<Realm> realmProvider;

  public FirebaseThreadsController_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Realm> realmProvider) {
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public FirebaseThreadsController get() {
    return newInstance(authProvider.get(), firestoreProvider.get(), functionsProvider.get(), realmProvider.get());
  }

  public static FirebaseThreadsController_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Realm> realmProvider) {
    return new FirebaseThreadsController_Factory(authProvider, firestoreProvider, functionsProvider, realmProvider);
  }

  public static FirebaseThreadsController newInstance(FirebaseAuth auth, FirebaseFirestore firestore,
      FirebaseFunctions functions, Realm realm) {
    return new FirebaseThreadsController(auth, firestore, functions, realm);
  }
}
