/*
 * Creates SellerSettingsViewModel objects for Dagger from six providers: a SavedStateHandle,
 * account and user data sources, an AccountManager, a ParticipationController and a Realm. get()
 * resolves each provider in constructor order and forwards the values to newInstance, which only
 * calls the constructor. A change to the view model's constructor parameters therefore needs
 * matching changes to the fields, create, get and newInstance here.
 */
package com.valdadex.valdadex.screens.settings.seller;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.data.repositories.UserDataSource;
import com.valdadex.valdadex.firestore.ParticipationController;
import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SellerSettingsViewModel_Factory implements Factory<SellerSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountDataSource> accountRepositoryProvider;

  private final Provider<UserDataSource> userRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ParticipationController> participationControllerProvider;

  /**
   * Every get() on this factory asks this provider for a Realm, so the scope of the Realm binding
   * decides whether view models share one.
   */
  private final Provider<Realm> realmProvider;

  public SellerSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<UserDataSource> userRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ParticipationController> participationControllerProvider,
      Provider<Realm> realmProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.participationControllerProvider = participationControllerProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public SellerSettingsViewModel get() {
    // The arguments must stay in the constructor's order. Each provider is read once, left to
    // right, every time a view model is built.
    return newInstance(savedStateHandleProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), accountManagerProvider.get(), participationControllerProvider.get(), realmProvider.get());
  }

  public static SellerSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDataSource> accountRepositoryProvider,
      Provider<UserDataSource> userRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ParticipationController> participationControllerProvider,
      Provider<Realm> realmProvider) {
    return new SellerSettingsViewModel_Factory(savedStateHandleProvider, accountRepositoryProvider, userRepositoryProvider, accountManagerProvider, participationControllerProvider, realmProvider);
  }

  /**
   * Lets callers that already hold every dependency build the view model without going through
   * providers; no null checks are made here.
   */
  public static SellerSettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountDataSource accountRepository, UserDataSource userRepository,
      AccountManager accountManager, ParticipationController participationController, Realm realm) {
    return new SellerSettingsViewModel(savedStateHandle, accountRepository, userRepository, accountManager, participationController, realm);
  }
}
