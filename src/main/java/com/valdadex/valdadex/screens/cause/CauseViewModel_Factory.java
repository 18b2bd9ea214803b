/*
 * Creates CauseViewModel instances from a SavedStateHandle and a CausesDataSource, both fetched
 * from their providers each time get() runs. Each call constructs a new view model. Nothing is
 * kept between calls except the two providers.
 */
package com.valdadex.valdadex.screens.cause;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CauseViewModel_Factory implements Factory<CauseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Typed as CausesDataSource, so the view model receives whatever the graph binds to that type,
   * not necessarily a CausesRepository.
   */
  private final Provider<CausesDataSource> causesRepositoryProvider;

  public CauseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.causesRepositoryProvider = causesRepositoryProvider;
  }

  @Override
  public CauseViewModel get() {
    return newInstance(savedStateHandleProvider.get(), causesRepositoryProvider.get());
  }

  public static CauseViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CausesDataSource> causesRepositoryProvider) {
    return new CauseViewModel_Factory(savedStateHandleProvider, causesRepositoryProvider);
  }

  public static CauseViewModel newInstance(SavedStateHandle savedStateHandle,
      CausesDataSource causesRepository) {
    return new CauseViewModel(savedStateHandle, causesRepository);
  }
}
