/*
 * Builds SavedSearchViewModel instances for Dagger. get() reads a SearchManager and a
 * SavedStateHandle from the stored providers, then passes them to newInstance, which calls the
 * constructor directly. create() only wraps the providers and reads neither of them.
 */
package com.valdadex.valdadex.screens.results.components;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.managers.searchmanager.SearchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedSearchViewModel_Factory implements Factory<SavedSearchViewModel> {
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SavedSearchViewModel_Factory(Provider<SearchManager> searchManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.searchManagerProvider = searchManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SavedSearchViewModel get() {
    // Both providers are read on every get(), so whether the view model shares its dependencies
    // depends on how those providers are scoped.
    return newInstance(searchManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static SavedSearchViewModel_Factory create(
      Provider<SearchManager> searchManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SavedSearchViewModel_Factory(searchManagerProvider, savedStateHandleProvider);
  }

  public static SavedSearchViewModel newInstance(SearchManager searchManager,
      SavedStateHandle savedStateHandle) {
    return new SavedSearchViewModel(searchManager, savedStateHandle);
  }
}
