/*
 * Dagger factory for BarcodeScannerResultViewModel that combines a SavedStateHandle with a
 * BarcodeScannerDataSource repository. get() resolves both providers on each call and passes them
 * to newInstance. Every call therefore builds a new view model around whatever handle the provider
 * supplies.
 */
package com.valdadex.valdadex.syi.suggestions.result;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.syi.suggestions.repository.BarcodeScannerDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeScannerResultViewModel_Factory implements Factory<BarcodeScannerResultViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  /**
   * Typed as the BarcodeScannerDataSource abstraction, so the view model receives whatever binding
   * exists for that type.
   */
  private final Provider<BarcodeScannerDataSource> repositoryProvider;

  public BarcodeScannerResultViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<BarcodeScannerDataSource> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BarcodeScannerResultViewModel get() {
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static BarcodeScannerResultViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<BarcodeScannerDataSource> repositoryProvider) {
    return new BarcodeScannerResultViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both values.
   */
  public static BarcodeScannerResultViewModel newInstance(SavedStateHandle stateHandle,
      BarcodeScannerDataSource repository) {
    return new BarcodeScannerResultViewModel(stateHandle, repository);
  }
}
