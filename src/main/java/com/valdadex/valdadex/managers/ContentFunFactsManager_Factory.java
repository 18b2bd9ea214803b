/*
 * Dagger factory that builds a ContentFunFactsManager from a Realm and a ServiceManager, both
 * taken from injected providers.
 */
package com.valdadex.valdadex.managers;

import com.valdadex.valdadex.network.ServiceManager;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ContentFunFactsManager_Factory implements Factory<ContentFunFactsManager> {
  private final Provider<Realm> realmProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public ContentFunFactsManager_Factory(Provider<Realm> realmProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.realmProvider = realmProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public ContentFunFactsManager get() {
    // Pulls both dependencies from their providers on each call and constructs a new manager every
    // time.
    return newInstance(realmProvider.get(), serviceManagerProvider.get());
  }

  public static ContentFunFactsManager_Factory create(Provider<Realm> realmProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new ContentFunFactsManager_Factory(realmProvider, serviceManagerProvider);
  }

  /**
   * Builds the manager directly from given instances, without going through the providers.
   */
  public static ContentFunFactsManager newInstance(Realm realm, ServiceManager serviceManager) {
    return new ContentFunFactsManager(realm, serviceManager);
  }
}
