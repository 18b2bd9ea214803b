/*
 * Supplies LordaNoResultViewModel objects. get() resolves a SavedStateHandle and an
 * ItemListingDao, in that order, and passes them to newInstance, which calls the view model
 * constructor. create() is a static form of the constructor.
 */
package com.valdadex.valdadex.screens.listing.lordano.result;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.dao.ItemListingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LordaNoResultViewModel. Despite its name, repositoryProvider supplies an
 * ItemListingDao directly. Every get() creates a new instance.
 */
public final class LordaNoResultViewModel_Factory implements Factory<LordaNoResultViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<ItemListingDao> repositoryProvider;

  public LordaNoResultViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<ItemListingDao> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LordaNoResultViewModel get() {
    // Both providers are queried on each call. An exception from either one stops creation of the
    // view model.
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static LordaNoResultViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<ItemListingDao> repositoryProvider) {
    return new LordaNoResultViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  /**
   * Lets a caller holding a handle and a DAO build the view model directly without providers. The
   * arguments are passed through unchanged.
   */
  public static LordaNoResultViewModel newInstance(SavedStateHandle stateHandle,
      ItemListingDao repository) {
    return new LordaNoResultViewModel(stateHandle, repository);
  }
}
