/*
 * Supplies LeaveFeedbackPickerViewModel instances to Dagger. It holds providers for a
 * SavedStateHandle and a Realm, and each get reads both and builds a new view model through
 * newInstance.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LeaveFeedbackPickerViewModel_Factory implements Factory<LeaveFeedbackPickerViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<Realm> realmProvider;

  public LeaveFeedbackPickerViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<Realm> realmProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public LeaveFeedbackPickerViewModel get() {
    // Both providers are queried again on every call, so each view model receives whatever handle
    // and Realm they return at that moment.
    return newInstance(stateHandleProvider.get(), realmProvider.get());
  }

  public static LeaveFeedbackPickerViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider, Provider<Realm> realmProvider) {
    return new LeaveFeedbackPickerViewModel_Factory(stateHandleProvider, realmProvider);
  }

  public static LeaveFeedbackPickerViewModel newInstance(SavedStateHandle stateHandle, Realm realm) {
    return new LeaveFeedbackPickerViewModel(stateHandle, realm);
  }
}
