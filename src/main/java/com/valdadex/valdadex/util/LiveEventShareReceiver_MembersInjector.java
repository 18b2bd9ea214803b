/*
 * Injects a FirebaseTrackingManager into LiveEventShareReceiver by writing its field directly.
 * injectMembers takes a new value from the provider on each call and passes it to the static
 * injectFirebaseTrackingManager. That method can also be called alone with a manager supplied by
 * the caller.
 */
package com.valdadex.valdadex.util;

import com.valdadex.valdadex.managers.FirebaseTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveEventShareReceiver_MembersInjector implements MembersInjector<LiveEventShareReceiver> {
  private final Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider;

  public LiveEventShareReceiver_MembersInjector(
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider) {
    this.firebaseTrackingManagerProvider = firebaseTrackingManagerProvider;
  }

  public static MembersInjector<LiveEventShareReceiver> create(
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider) {
    return new LiveEventShareReceiver_MembersInjector(firebaseTrackingManagerProvider);
  }

  @Override
  public void injectMembers(LiveEventShareReceiver instance) {
    injectFirebaseTrackingManager(instance, firebaseTrackingManagerProvider.get());
  }

  public static void injectFirebaseTrackingManager(LiveEventShareReceiver instance,
      FirebaseTrackingManager firebaseTrackingManager) {
    // The direct field write needs firebaseTrackingManager to be visible from this package, so it
    // cannot be private.
    instance.firebaseTrackingManager = firebaseTrackingManager;
  }
}
