package com.valdadex.valdadex.firestore;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import io.realm.kotlin.Realm;

import javax.inject.Provider;

import push.AccountManager;
import push.ServerClock;

public final class FirebaseThreadsController_Factory implements Factory<FirebaseThreadsController> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ServerClock> serverClockProvider;

  public FirebaseThreadsController_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Realm> realmProvider, Provider<AccountManager> accountManagerProvider,
      Provider<ServerClock> serverClockProvider) {
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
    this.realmProvider = realmProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public FirebaseThreadsController get() {
    return newInstance(authProvider.get(), firestoreProvider.get(), functionsProvider.get(), realmProvider.get(),
        accountManagerProvider.get(), serverClockProvider.get());
  }

  public static FirebaseThreadsController_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Realm> realmProvider, Provider<AccountManager> accountManagerProvider,
      Provider<ServerClock> serverClockProvider) {
    return new FirebaseThreadsController_Factory(authProvider, firestoreProvider, functionsProvider, realmProvider,
        accountManagerProvider, serverClockProvider);
  }

  public static FirebaseThreadsController newInstance(FirebaseAuth auth, FirebaseFirestore firestore,
      FirebaseFunctions functions, Realm realm, AccountManager accountManager, ServerClock serverClock) {
    return new FirebaseThreadsController(auth, firestore, functions, realm, accountManager, serverClock);
  }
}
