/*
 * Builds DraftRepository instances from four providers: a DraftListingDao as the local source, a
 * ValdadexService as the remote, a Realm and a ResourceProvider. get resolves all four on every
 * call and hands them through newInstance in constructor order. create only wraps providers, so
 * nothing is resolved until get runs.
 */
package com.valdadex.valdadex.syi.drafts;

import com.valdadex.valdadex.dao.DraftListingDao;
import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DraftRepository_Factory implements Factory<DraftRepository> {
  private final Provider<DraftListingDao> localDataSourceProvider;

  private final Provider<ValdadexService> remoteProvider;

  /**
   * The Realm is fetched at get time, so each repository receives whatever instance this provider
   * returns at that moment.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public DraftRepository_Factory(Provider<DraftListingDao> localDataSourceProvider,
      Provider<ValdadexService> remoteProvider, Provider<Realm> realmProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteProvider = remoteProvider;
    this.realmProvider = realmProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DraftRepository get() {
    // The order local, remote, realm, resources must follow DraftRepository's constructor. Because
    // the four types differ, a swapped argument fails to compile rather than miswiring silently.
    return newInstance(localDataSourceProvider.get(), remoteProvider.get(), realmProvider.get(), resourceProvider.get());
  }

  public static DraftRepository_Factory create(
      Provider<DraftListingDao> localDataSourceProvider,
      Provider<ValdadexService> remoteProvider, Provider<Realm> realmProvider,
      Provider<ResourceProvider> resourceProvider) {
    // No provider is called here; every dependency stays unresolved until get.
    return new DraftRepository_Factory(localDataSourceProvider, remoteProvider, realmProvider, resourceProvider);
  }

  public static DraftRepository newInstance(DraftListingDao localDataSource, ValdadexService remote,
      Realm realm, ResourceProvider resourceProvider) {
    return new DraftRepository(localDataSource, remote, realm, resourceProvider);
  }
}
