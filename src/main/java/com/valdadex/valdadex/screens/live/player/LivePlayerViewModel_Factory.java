/*
 * Builds LivePlayerViewModel instances for Dagger from three providers: the SavedStateHandle, a
 * SystemProvider and the FirebaseTrackingManager. The providers come from the constructor or
 * create. Each get call resolves all three and passes them to newInstance, which calls the view
 * model constructor.
 */
package com.valdadex.valdadex.screens.live.player;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.domain.SystemProvider;
import com.valdadex.valdadex.managers.FirebaseTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePlayerViewModel_Factory implements Factory<LivePlayerViewModel> {
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  /**
   * This field holds a Provider of SystemProvider, not the SystemProvider itself; get unwraps it
   * before passing it on.
   */
  private final Provider<SystemProvider> systemProvider;

  private final Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider;

  public LivePlayerViewModel_Factory(Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<SystemProvider> systemProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider) {
    this.saveStateHandleProvider = saveStateHandleProvider;
    this.systemProvider = systemProvider;
    this.firebaseTrackingManagerProvider = firebaseTrackingManagerProvider;
  }

  @Override
  public LivePlayerViewModel get() {
    return newInstance(saveStateHandleProvider.get(), systemProvider.get(), firebaseTrackingManagerProvider.get());
  }

  public static LivePlayerViewModel_Factory create(
      Provider<SavedStateHandle> saveStateHandleProvider, Provider<SystemProvider> systemProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider) {
    return new LivePlayerViewModel_Factory(saveStateHandleProvider, systemProvider, firebaseTrackingManagerProvider);
  }

  public static LivePlayerViewModel newInstance(SavedStateHandle saveStateHandle,
      SystemProvider systemProvider, FirebaseTrackingManager firebaseTrackingManager) {
    // Keep this argument order in step with the LivePlayerViewModel constructor and with the call
    // in get.
    return new LivePlayerViewModel(saveStateHandle, systemProvider, firebaseTrackingManager);
  }
}
