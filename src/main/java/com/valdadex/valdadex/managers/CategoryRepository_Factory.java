/*
 * Builds CategoryRepository objects for the Dagger graph from three providers: a Realm, the remote
 * ValdadexService and a ResourceProvider. get() asks each provider for a value and passes the
 * three values in that order to newInstance, which calls the constructor. create only wraps the
 * providers, and newInstance also lets callers build a repository directly.
 */
package com.valdadex.valdadex.managers;

import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<Realm> realmProvider;

  private final Provider<ValdadexService> remoteProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CategoryRepository_Factory(Provider<Realm> realmProvider,
      Provider<ValdadexService> remoteProvider, Provider<ResourceProvider> resourceProvider) {
    this.realmProvider = realmProvider;
    this.remoteProvider = remoteProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CategoryRepository get() {
    // A Realm is requested on each get(), so each repository receives whatever instance the Realm
    // provider returns at that moment.
    return newInstance(realmProvider.get(), remoteProvider.get(), resourceProvider.get());
  }

  public static CategoryRepository_Factory create(Provider<Realm> realmProvider,
      Provider<ValdadexService> remoteProvider, Provider<ResourceProvider> resourceProvider) {
    return new CategoryRepository_Factory(realmProvider, remoteProvider, resourceProvider);
  }

  public static CategoryRepository newInstance(Realm realm, ValdadexService remote,
      ResourceProvider resourceProvider) {
    return new CategoryRepository(realm, remote, resourceProvider);
  }
}
