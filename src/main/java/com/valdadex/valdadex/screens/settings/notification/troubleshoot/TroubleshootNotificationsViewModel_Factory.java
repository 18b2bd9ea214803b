/*
 * Builds TroubleshootNotificationsViewModel instances from four providers: an account repository,
 * system settings, a resource provider and a MutableSharedFlow of Unit. On every call, get pulls
 * one value from each provider in constructor order. It passes them to newInstance, the only place
 * the constructor is called. create is a static shorthand for building the factory.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot;

import com.valdadex.valdadex.data.repositories.AccountRepository;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.screens.settings.notification.SystemSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class TroubleshootNotificationsViewModel_Factory implements Factory<TroubleshootNotificationsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SystemSettings> systemSettingsProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Supplies the Unit flow handed to the view model. This factory does not cache the flow, so
   * whether view models share one flow depends on how the provider is bound.
   */
  private final Provider<MutableSharedFlow<Unit>> testNotificationsProvider;

  public TroubleshootNotificationsViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SystemSettings> systemSettingsProvider, Provider<ResourceProvider> resourceProvider,
      Provider<MutableSharedFlow<Unit>> testNotificationsProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.systemSettingsProvider = systemSettingsProvider;
    this.resourceProvider = resourceProvider;
    this.testNotificationsProvider = testNotificationsProvider;
  }

  @Override
  public TroubleshootNotificationsViewModel get() {
    // All four providers are read again on each get, so each new view model receives whatever the
    // providers return at that moment, either fresh or shared.
    return newInstance(accountRepositoryProvider.get(), systemSettingsProvider.get(), resourceProvider.get(), testNotificationsProvider.get());
  }

  public static TroubleshootNotificationsViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SystemSettings> systemSettingsProvider, Provider<ResourceProvider> resourceProvider,
      Provider<MutableSharedFlow<Unit>> testNotificationsProvider) {
    return new TroubleshootNotificationsViewModel_Factory(accountRepositoryProvider, systemSettingsProvider, resourceProvider, testNotificationsProvider);
  }

  public static TroubleshootNotificationsViewModel newInstance(
      AccountRepository accountRepository, SystemSettings systemSettings,
      ResourceProvider resourceProvider, MutableSharedFlow<Unit> testNotifications) {
    return new TroubleshootNotificationsViewModel(accountRepository, systemSettings, resourceProvider, testNotifications);
  }
}
