/*
 * Builds SecuritySettingsViewModel instances under Dagger's Factory contract from a
 * BlockedMemberDataSource provider and a ResourceProvider provider. On each call, get() pulls both
 * values from the stored providers and hands them to newInstance, which calls the constructor.
 * create is a static alias for the constructor, used when wiring the graph.
 */
package com.valdadex.valdadex.screens.settings.security;

import com.valdadex.valdadex.data.repositories.BlockedMemberDataSource;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecuritySettingsViewModel_Factory implements Factory<SecuritySettingsViewModel> {
  private final Provider<BlockedMemberDataSource> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SecuritySettingsViewModel_Factory(
      Provider<BlockedMemberDataSource> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SecuritySettingsViewModel get() {
    // Both providers are resolved again on every call, so the scope of their bindings decides
    // whether view models share these objects.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static SecuritySettingsViewModel_Factory create(
      Provider<BlockedMemberDataSource> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SecuritySettingsViewModel_Factory(repositoryProvider, resourceProvider);
  }

  public static SecuritySettingsViewModel newInstance(BlockedMemberDataSource repository,
      ResourceProvider resourceProvider) {
    return new SecuritySettingsViewModel(repository, resourceProvider);
  }
}
