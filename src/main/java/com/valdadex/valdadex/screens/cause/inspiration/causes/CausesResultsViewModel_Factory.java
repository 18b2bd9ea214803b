/*
 * Builds CausesResultsViewModel instances for Dagger from two providers, one for a
 * SavedStateHandle and one for a CausesDataSource. create() wires the providers into a factory.
 * Each get() reads both providers and hands the values to newInstance, which runs the view model
 * constructor. newInstance can also be called directly when both dependencies are already in hand.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.screens.cause.CausesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CausesResultsViewModel_Factory implements Factory<CausesResultsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CausesDataSource> causesRepositoryProvider;

  public CausesResultsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.causesRepositoryProvider = causesRepositoryProvider;
  }

  @Override
  public CausesResultsViewModel get() {
    // Each call constructs a new view model and caches none. The providers are read every time, in
    // constructor argument order.
    return newInstance(savedStateHandleProvider.get(), causesRepositoryProvider.get());
  }

  public static CausesResultsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider) {
    return new CausesResultsViewModel_Factory(savedStateHandleProvider, causesRepositoryProvider);
  }

  public static CausesResultsViewModel newInstance(SavedStateHandle savedStateHandle,
      CausesDataSource causesRepository) {
    return new CausesResultsViewModel(savedStateHandle, causesRepository);
  }
}
