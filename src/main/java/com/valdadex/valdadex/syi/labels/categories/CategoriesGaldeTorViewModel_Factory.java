/*
 * Builds CategoriesGaldeTorViewModel for Dagger from a Realm provider and a GaldeTorDataSource
 * provider. Each get() resolves both providers and passes the results to the constructor.
 */
package com.valdadex.valdadex.syi.labels.categories;

import com.valdadex.valdadex.syi.labels.repository.GaldeTorDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CategoriesGaldeTorViewModel_Factory implements Factory<CategoriesGaldeTorViewModel> {
  private final Provider<Realm> realmProvider;

  private final Provider<GaldeTorDataSource> repositoryProvider;

  public CategoriesGaldeTorViewModel_Factory(Provider<Realm> realmProvider,
      Provider<GaldeTorDataSource> repositoryProvider) {
    this.realmProvider = realmProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoriesGaldeTorViewModel get() {
    // The Realm is obtained first, then the repository, and both are fetched anew on every call
    // instead of being kept in the factory.
    return newInstance(realmProvider.get(), repositoryProvider.get());
  }

  public static CategoriesGaldeTorViewModel_Factory create(Provider<Realm> realmProvider,
      Provider<GaldeTorDataSource> repositoryProvider) {
    return new CategoriesGaldeTorViewModel_Factory(realmProvider, repositoryProvider);
  }

  /**
   * Direct construction from already-resolved values. The realm-then-repository order has to match
   * the view model's constructor.
   */
  public static CategoriesGaldeTorViewModel newInstance(Realm realm,
      GaldeTorDataSource repository) {
    return new CategoriesGaldeTorViewModel(realm, repository);
  }
}
