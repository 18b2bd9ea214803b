/*
 * Produces EvbeNoViewModel instances from five dependencies: developer SharedPreferences, a
 * FeatureToggleService, the SavedStateHandle, an EvbeNoDataSource and the AccountManager. The
 * factory holds only providers. get() resolves each one and passes the values through newInstance
 * to the view model constructor. The SavedStateHandle that reaches the view model is whatever its
 * provider returns at the moment get() is called.
 */
package com.valdadex.valdadex.screens.evbeno;

import android.content.SharedPreferences;
import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;
import push.FeatureToggleService;

public final class EvbeNoViewModel_Factory implements Factory<EvbeNoViewModel> {
  private final Provider<SharedPreferences> developerPreferencesProvider;
  /**
   * Although it is named configurationProvider, it yields a FeatureToggleService, which is passed
   * on as newInstance's configuration parameter.
   */
  private final Provider<FeatureToggleService> configurationProvider;
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  /**
   * Named for the repository but typed as EvbeNoDataSource, so the view model depends only on
   * that type.
   */
  private final Provider<EvbeNoDataSource> evbeNoRepositoryProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public EvbeNoViewModel_Factory(
      Provider<SharedPreferences> developerPreferencesProvider,
      Provider<FeatureToggleService> configurationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EvbeNoDataSource> evbeNoRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.configurationProvider = configurationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.evbeNoRepositoryProvider = evbeNoRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public EvbeNoViewModel get() {
    // Resolves the five providers in declaration order, left to right, each time it is called, so
    // every call yields a separate view model.
    return newInstance(developerPreferencesProvider.get(), configurationProvider.get(), savedStateHandleProvider.get(), evbeNoRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static EvbeNoViewModel_Factory create(
      Provider<SharedPreferences> developerPreferencesProvider,
      Provider<FeatureToggleService> configurationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EvbeNoDataSource> evbeNoRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Stores the providers without resolving them, so a provider that fails does so only once
    // get() runs.
    return new EvbeNoViewModel_Factory(developerPreferencesProvider, configurationProvider, savedStateHandleProvider, evbeNoRepositoryProvider, accountManagerProvider);
  }

  /**
   * The order matches the EvbeNoViewModel constructor.
   */
  public static EvbeNoViewModel newInstance(SharedPreferences developerPreferences, FeatureToggleService configuration, SavedStateHandle savedStateHandle, EvbeNoDataSource evbeNoRepository, AccountManager accountManager) {
    return new EvbeNoViewModel(developerPreferences, configuration, savedStateHandle, evbeNoRepository, accountManager);
  }
}
