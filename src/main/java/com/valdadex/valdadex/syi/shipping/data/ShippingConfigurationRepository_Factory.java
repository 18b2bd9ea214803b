/*
 * Builds ShippingConfigurationRepository objects for Dagger. Each get fetches a
 * ConfigurationManager from a provider and passes it into the repository's constructor.
 */
package com.valdadex.valdadex.syi.shipping.data;

import com.valdadex.valdadex.managers.ConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingConfigurationRepository_Factory implements Factory<ShippingConfigurationRepository> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public ShippingConfigurationRepository_Factory(
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public ShippingConfigurationRepository get() {
    // The provider is called here rather than in the factory constructor, so the
    // ConfigurationManager is not obtained until a repository is actually requested.
    return newInstance(configurationManagerProvider.get());
  }

  public static ShippingConfigurationRepository_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new ShippingConfigurationRepository_Factory(configurationManagerProvider);
  }

  /**
   * Lets a caller that already has a ConfigurationManager build the repository without going
   * through a provider.
   */
  public static ShippingConfigurationRepository newInstance(
      ConfigurationManager configurationManager) {
    return new ShippingConfigurationRepository(configurationManager);
  }
}
