/*
 * Builds SellerListingsViewModel from a user repository and a SavedStateHandle. Providers are
 * stored at construction; get() queries both, repository first, and hands the values to
 * newInstance, which calls the view model constructor directly and can also be used without
 * providers.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerListingsViewModel_Factory implements Factory<SellerListingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SellerListingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SellerListingsViewModel get() {
    // Queries both providers anew on every call; no view model is cached by this factory.
    return newInstance(userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SellerListingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a new factory each time; nothing is cached.
    return new SellerListingsViewModel_Factory(userRepositoryProvider, savedStateHandleProvider);
  }

  public static SellerListingsViewModel newInstance(UserRepository userRepository,
      SavedStateHandle savedStateHandle) {
    return new SellerListingsViewModel(userRepository, savedStateHandle);
  }
}
