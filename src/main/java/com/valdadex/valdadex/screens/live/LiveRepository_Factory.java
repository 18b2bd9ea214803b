/*
 * Builds LiveRepository from the remote service, a Realm instance and a resource provider. The
 * stored providers are queried on each get(), remote first, then Realm, then resources, and
 * newInstance passes the values straight to the repository constructor.
 */
package com.valdadex.valdadex.screens.live;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LiveRepository_Factory implements Factory<LiveRepository> {
  private final Provider<ValdadexService> remoteProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public LiveRepository_Factory(Provider<ValdadexService> remoteProvider,
      Provider<Realm> realmProvider, Provider<ResourceProvider> resourceProvider) {
    this.remoteProvider = remoteProvider;
    this.realmProvider = realmProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LiveRepository get() {
    // A Realm is obtained from its provider for every repository built here; this factory neither
    // closes nor otherwise manages it.
    return newInstance(remoteProvider.get(), realmProvider.get(), resourceProvider.get());
  }

  public static LiveRepository_Factory create(Provider<ValdadexService> remoteProvider,
      Provider<Realm> realmProvider, Provider<ResourceProvider> resourceProvider) {
    return new LiveRepository_Factory(remoteProvider, realmProvider, resourceProvider);
  }

  public static LiveRepository newInstance(ValdadexService remote, Realm realm,
      ResourceProvider resourceProvider) {
    return new LiveRepository(remote, realm, resourceProvider);
  }
}
