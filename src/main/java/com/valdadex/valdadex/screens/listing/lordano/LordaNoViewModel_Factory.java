/*
 * Supplies LordaNoViewModel objects by resolving a state handle provider and a data source
 * provider and handing both to newInstance. create() is a static form of the constructor.
 */
package com.valdadex.valdadex.screens.listing.lordano;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.screens.listing.lordano.repository.LordaNoDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LordaNoViewModel from a SavedStateHandle and a LordaNoDataSource. Every get()
 * creates a new instance.
 */
public final class LordaNoViewModel_Factory implements Factory<LordaNoViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<LordaNoDataSource> repositoryProvider;

  public LordaNoViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<LordaNoDataSource> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LordaNoViewModel get() {
    // Resolves the SavedStateHandle first and then the data source, on every call. If either
    // provider throws, no view model is created.
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static LordaNoViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<LordaNoDataSource> repositoryProvider) {
    return new LordaNoViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without providers.
   * Arguments are passed through unchanged in constructor order.
   */
  public static LordaNoViewModel newInstance(SavedStateHandle stateHandle,
      LordaNoDataSource repository) {
    return new LordaNoViewModel(stateHandle, repository);
  }
}
