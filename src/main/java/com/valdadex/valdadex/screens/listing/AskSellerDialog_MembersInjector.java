/*
 * Fills the keyboardWatcher and firestore fields of an AskSellerDialog from two providers.
 * injectMembers asks each provider once per call and assigns keyboardWatcher before firestore. The
 * static setters write the package-visible fields directly, so another injector can set either
 * field alone.
 */
package com.valdadex.valdadex.screens.listing;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valdadex.valdadex.util.KeyboardWatcher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AskSellerDialog_MembersInjector implements MembersInjector<AskSellerDialog> {
  private final Provider<KeyboardWatcher> keyboardWatcherProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  // Only stores the providers; no dependency is fetched until injectMembers runs.
  public AskSellerDialog_MembersInjector(Provider<KeyboardWatcher> keyboardWatcherProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.keyboardWatcherProvider = keyboardWatcherProvider;
    this.firestoreProvider = firestoreProvider;
  }

  public static MembersInjector<AskSellerDialog> create(
      Provider<KeyboardWatcher> keyboardWatcherProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new AskSellerDialog_MembersInjector(keyboardWatcherProvider, firestoreProvider);
  }

  @Override
  public void injectMembers(AskSellerDialog instance) {
    injectKeyboardWatcher(instance, keyboardWatcherProvider.get());
    injectFirestore(instance, firestoreProvider.get());
  }

  // InjectedFieldSignature names the exact field this setter writes, which is why the field must
  // stay non-private and in this package.
  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.AskSellerDialog.keyboardWatcher")
  public static void injectKeyboardWatcher(AskSellerDialog instance,
      KeyboardWatcher keyboardWatcher) {
    instance.keyboardWatcher = keyboardWatcher;
  }

  @InjectedFieldSignature("com.valdadex.valdadex.screens.listing.AskSellerDialog.firestore")
  public static void injectFirestore(AskSellerDialog instance, FirebaseFirestore firestore) {
    instance.firestore = firestore;
  }
}
