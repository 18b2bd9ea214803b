package com.valdadex.valdadex.screens.evbeno;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvbeNoViewModel_Factory implements Factory<EvbeNoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  /**
   * Named for the repository but typed as EvbeNoDataSource, so the view model depends only on
   * that type.
   */
  private final Provider<EvbeNoDataSource> evbeNoRepositoryProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public EvbeNoViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EvbeNoDataSource> evbeNoRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.evbeNoRepositoryProvider = evbeNoRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public EvbeNoViewModel get() {
    // Builds a new view model per call. Each instance gets the SavedStateHandle current at its
    // creation.
    return newInstance(savedStateHandleProvider.get(), evbeNoRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static EvbeNoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EvbeNoDataSource> evbeNoRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new EvbeNoViewModel_Factory(savedStateHandleProvider, evbeNoRepositoryProvider, accountManagerProvider);
  }

  /**
   * The order matches the EvbeNoViewModel constructor.
   */
  public static EvbeNoViewModel newInstance(SavedStateHandle savedStateHandle, EvbeNoDataSource evbeNoRepository, AccountManager accountManager) {
    return new EvbeNoViewModel(savedStateHandle, evbeNoRepository, accountManager);
  }
}
