/*
 * Constructs EvbeNoRepository from four dependencies: resource lookup, a Realm, the
 * ValdadexService held as the remote source, and an EvbeNoConfiguration. The constructor only
 * stores providers, and nothing is resolved until get() runs. get() then pulls one value from each
 * provider and hands them to newInstance in constructor order.
 */
package com.valdadex.valdadex.screens.evbeno;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class EvbeNoRepository_Factory implements Factory<EvbeNoRepository> {
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<Realm> realmProvider;
  private final Provider<ValdadexService> remoteProvider;
  /**
   * Typed as EvbeNoConfiguration rather than EvbeNoConfigurationLocal, so the
   * component's binding decides which implementation arrives.
   */
  private final Provider<EvbeNoConfiguration> evbeNoConfigurationProvider;

  public EvbeNoRepository_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<Realm> realmProvider,
      Provider<ValdadexService> remoteProvider,
      Provider<EvbeNoConfiguration> evbeNoConfigurationProvider) {
    this.resourceProvider = resourceProvider;
    this.realmProvider = realmProvider;
    this.remoteProvider = remoteProvider;
    this.evbeNoConfigurationProvider = evbeNoConfigurationProvider;
  }

  @Override
  public EvbeNoRepository get() {
    // Each call resolves all four providers again and builds a new repository, and the argument
    // order must stay in step with newInstance and the EvbeNoRepository constructor.
    return newInstance(resourceProvider.get(), realmProvider.get(), remoteProvider.get(), evbeNoConfigurationProvider.get());
  }

  public static EvbeNoRepository_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<Realm> realmProvider,
      Provider<ValdadexService> remoteProvider,
      Provider<EvbeNoConfiguration> evbeNoConfigurationProvider) {
    // Allocates a separate factory per call; the providers are held here, not resolved.
    return new EvbeNoRepository_Factory(resourceProvider, realmProvider, remoteProvider, evbeNoConfigurationProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller can pass any EvbeNoConfiguration implementation
   * directly.
   */
  public static EvbeNoRepository newInstance(ResourceProvider resourceProvider, Realm realm, ValdadexService remote, EvbeNoConfiguration evbeNoConfiguration) {
    return new EvbeNoRepository(resourceProvider, realm, remote, evbeNoConfiguration);
  }
}
