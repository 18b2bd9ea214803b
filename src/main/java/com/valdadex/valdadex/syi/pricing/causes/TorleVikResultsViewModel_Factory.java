/*
 * Builds TorleVikResultsViewModel for Dagger: create() wraps a SavedStateHandle provider and a
 * CausesDataSource provider in a factory, get() resolves both, and newInstance() passes them to
 * the view-model constructor. Code that already has both dependencies can call newInstance()
 * without any providers.
 */
package com.valdadex.valdadex.syi.pricing.causes;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.screens.cause.CausesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TorleVikResultsViewModel instances. Nothing is cached here, so each get() asks both
 * providers again and returns a new view model.
 */
public final class TorleVikResultsViewModel_Factory implements Factory<TorleVikResultsViewModel> {
  /**
   * Read on every get(), so each view model receives whatever handle this provider returns at that
   * moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CausesDataSource> causesRepositoryProvider;

  public TorleVikResultsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.causesRepositoryProvider = causesRepositoryProvider;
  }

  @Override
  public TorleVikResultsViewModel get() {
    // Java evaluates arguments left to right, so the handle is resolved before the data source; if
    // the first provider throws, the second is never asked.
    return newInstance(savedStateHandleProvider.get(), causesRepositoryProvider.get());
  }

  public static TorleVikResultsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider) {
    return new TorleVikResultsViewModel_Factory(savedStateHandleProvider, causesRepositoryProvider);
  }

  /**
   * Parameter order must match the TorleVikResultsViewModel constructor, since both get() and
   * direct callers go through here.
   */
  public static TorleVikResultsViewModel newInstance(SavedStateHandle savedStateHandle,
      CausesDataSource causesRepository) {
    return new TorleVikResultsViewModel(savedStateHandle, causesRepository);
  }
}
