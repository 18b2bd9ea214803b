/*
 * Builds MaintenanceViewModel instances for Dagger. Each get call asks the held provider for a
 * ValdadexRepository and passes it to newInstance, which is just the constructor call. create
 * wraps a provider in a new factory. Code that already has a repository can call newInstance
 * directly and skip the provider.
 */
package com.valdadex.valdadex.screens.version;

import com.valdadex.valdadex.data.repositories.ValdadexRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceViewModel_Factory implements Factory<MaintenanceViewModel> {
  private final Provider<ValdadexRepository> valdadexRepositoryProvider;

  public MaintenanceViewModel_Factory(Provider<ValdadexRepository> valdadexRepositoryProvider) {
    this.valdadexRepositoryProvider = valdadexRepositoryProvider;
  }

  @Override
  public MaintenanceViewModel get() {
    // The provider is queried on every call, so each view model receives whatever that provider's
    // scoping hands out.
    return newInstance(valdadexRepositoryProvider.get());
  }

  public static MaintenanceViewModel_Factory create(
      Provider<ValdadexRepository> valdadexRepositoryProvider) {
    return new MaintenanceViewModel_Factory(valdadexRepositoryProvider);
  }

  public static MaintenanceViewModel newInstance(ValdadexRepository valdadexRepository) {
    return new MaintenanceViewModel(valdadexRepository);
  }
}
