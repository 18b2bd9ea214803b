/*
 * Builds a CausesRepository from three dependencies: a ResourceProvider, a remote service and a
 * Realm. Each get() resolves all three providers in that order and constructs a new repository.
 * The Realm handed over is therefore whatever the Realm binding yields at the moment of that call.
 */
package com.valdadex.valdadex.screens.cause;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CausesRepository_Factory implements Factory<CausesRepository> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ValdadexService> remoteProvider;

  private final Provider<Realm> realmProvider;

  public CausesRepository_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ValdadexService> remoteProvider, Provider<Realm> realmProvider) {
    this.resourceProvider = resourceProvider;
    this.remoteProvider = remoteProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public CausesRepository get() {
    // The argument order must follow CausesRepository's constructor: resources, then remote
    // service, then Realm.
    return newInstance(resourceProvider.get(), remoteProvider.get(), realmProvider.get());
  }

  public static CausesRepository_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ValdadexService> remoteProvider, Provider<Realm> realmProvider) {
    return new CausesRepository_Factory(resourceProvider, remoteProvider, realmProvider);
  }

  public static CausesRepository newInstance(ResourceProvider resourceProvider,
      ValdadexService remote, Realm realm) {
    return new CausesRepository(resourceProvider, remote, realm);
  }
}
