/*
 * Fills causeConfiguration, the one injected field of DiscoveryFragment, from a provider. create()
 * builds the injector, and injectCauseConfiguration can also be called on its own.
 */
package com.valdadex.valdadex.screens.category;

import com.valdadex.valdadex.screens.cause.CauseConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<CauseConfiguration> causeConfigurationProvider;

  public DiscoveryFragment_MembersInjector(
      Provider<CauseConfiguration> causeConfigurationProvider) {
    this.causeConfigurationProvider = causeConfigurationProvider;
  }

  public static MembersInjector<DiscoveryFragment> create(
      Provider<CauseConfiguration> causeConfigurationProvider) {
    return new DiscoveryFragment_MembersInjector(causeConfigurationProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    injectCauseConfiguration(instance, causeConfigurationProvider.get());
  }

  /**
   * Writes the field directly, so causeConfiguration on DiscoveryFragment must not be private.
   */
  public static void injectCauseConfiguration(DiscoveryFragment instance,
      CauseConfiguration causeConfiguration) {
    instance.causeConfiguration = causeConfiguration;
  }
}
