/*
 * Builds ExtrasViewModel instances from a Realm provider and a UserSalesManager provider. get
 * resolves both on each call and passes them through newInstance in constructor order. create
 * stores providers without resolving them, and newInstance builds from values the caller already
 * has.
 */
package com.valdadex.valdadex.syi.extras;

import com.valdadex.valdadex.managers.UserSalesManager;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ExtrasViewModel_Factory implements Factory<ExtrasViewModel> {
  private final Provider<Realm> realmProvider;

  private final Provider<UserSalesManager> userSalesManagerProvider;

  public ExtrasViewModel_Factory(Provider<Realm> realmProvider,
      Provider<UserSalesManager> userSalesManagerProvider) {
    this.realmProvider = realmProvider;
    this.userSalesManagerProvider = userSalesManagerProvider;
  }

  @Override
  public ExtrasViewModel get() {
    // Both dependencies are fetched fresh per call, realm first. Whether view models end up
    // sharing a Realm or manager depends on how each provider is bound.
    return newInstance(realmProvider.get(), userSalesManagerProvider.get());
  }

  public static ExtrasViewModel_Factory create(Provider<Realm> realmProvider,
      Provider<UserSalesManager> userSalesManagerProvider) {
    return new ExtrasViewModel_Factory(realmProvider, userSalesManagerProvider);
  }

  public static ExtrasViewModel newInstance(Realm realm, UserSalesManager userSalesManager) {
    return new ExtrasViewModel(realm, userSalesManager);
  }
}
