/*
 * Fills a ChatFragment's four injected fields: a threads controller, a keyboard watcher, and the
 * Firebase Auth and Firestore instances. injectMembers takes one value from each provider per call
 * and assigns it through the matching static setter, in a fixed order. Each setter writes its
 * field directly, so those fields must be visible to this package. create only wraps the four
 * providers.
 */
package com.valdadex.valdadex.screens.messaging;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valdadex.valdadex.firestore.ThreadsController;
import com.valdadex.valdadex.util.KeyboardWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ThreadsController> threadsControllerProvider;

  private final Provider<KeyboardWatcher> keyboardWatcherProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public ChatFragment_MembersInjector(Provider<ThreadsController> threadsControllerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.threadsControllerProvider = threadsControllerProvider;
    this.keyboardWatcherProvider = keyboardWatcherProvider;
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ThreadsController> threadsControllerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new ChatFragment_MembersInjector(threadsControllerProvider, keyboardWatcherProvider, authProvider, firestoreProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Each get() runs here once per injection, so each provider's own scope decides whether this
    // fragment shares the instance with other objects.
    injectThreadsController(instance, threadsControllerProvider.get());
    injectKeyboardWatcher(instance, keyboardWatcherProvider.get());
    injectAuth(instance, authProvider.get());
    injectFirestore(instance, firestoreProvider.get());
  }

  /**
   * The value is assigned without any check, so passing null leaves the field null.
   */
  public static void injectThreadsController(ChatFragment instance,
      ThreadsController threadsController) {
    instance.threadsController = threadsController;
  }

  public static void injectKeyboardWatcher(ChatFragment instance, KeyboardWatcher keyboardWatcher) {
    instance.keyboardWatcher = keyboardWatcher;
  }

  public static void injectAuth(ChatFragment instance, FirebaseAuth auth) {
    instance.auth = auth;
  }

  public static void injectFirestore(ChatFragment instance, FirebaseFirestore firestore) {
    instance.firestore = firestore;
  }
}
