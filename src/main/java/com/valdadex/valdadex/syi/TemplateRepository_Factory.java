/*
 * Builds TemplateRepository instances for Dagger from four providers: a TemplateDao for local
 * data, a ValdadexService for remote calls, a Realm, and a ResourceProvider. Each get call fetches
 * one value from every provider, in constructor order, and passes them to newInstance, which is
 * just the constructor call. create only wraps the factory's constructor.
 */
package com.valdadex.valdadex.syi;

import com.valdadex.valdadex.dao.TemplateDao;
import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TemplateRepository_Factory implements Factory<TemplateRepository> {
  private final Provider<TemplateDao> localDataSourceProvider;

  private final Provider<ValdadexService> remoteProvider;

  private final Provider<Realm> realmProvider;

  // Despite its name, this field is a Provider of ResourceProvider. Calling get on it returns the
  // ResourceProvider that the repository receives.
  private final Provider<ResourceProvider> resourceProvider;

  public TemplateRepository_Factory(Provider<TemplateDao> localDataSourceProvider,
      Provider<ValdadexService> remoteProvider, Provider<Realm> realmProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteProvider = remoteProvider;
    this.realmProvider = realmProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TemplateRepository get() {
    // All four providers are queried again on each call. A repository therefore gets a new DAO,
    // service or Realm only when the matching provider is unscoped.
    return newInstance(localDataSourceProvider.get(), remoteProvider.get(), realmProvider.get(), resourceProvider.get());
  }

  public static TemplateRepository_Factory create(
      Provider<TemplateDao> localDataSourceProvider, Provider<ValdadexService> remoteProvider,
      Provider<Realm> realmProvider, Provider<ResourceProvider> resourceProvider) {
    return new TemplateRepository_Factory(localDataSourceProvider, remoteProvider, realmProvider, resourceProvider);
  }

  public static TemplateRepository newInstance(TemplateDao localDataSource,
      ValdadexService remote, Realm realm, ResourceProvider resourceProvider) {
    // The argument order must match TemplateRepository's constructor: local source, remote
    // service, Realm, then resource provider.
    return new TemplateRepository(localDataSource, remote, realm, resourceProvider);
  }
}
