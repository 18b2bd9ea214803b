/*
 * Builds a ShippingViewModel from six dependencies, keeping one provider for each constructor
 * argument. create() only stores the providers, and nothing is resolved until get() is called.
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * constructor directly. Code that already holds the dependencies can call newInstance itself and
 * skip the providers.
 */
package com.valdadex.valdadex.syi.shipping;

import com.valdadex.valdadex.managers.UserSalesManager;
import com.valdadex.valdadex.syi.drafts.DraftDataSource;
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource;
import com.valdadex.valdadex.syi.shipping.domain.RegionDataSource;
import com.valdadex.valdadex.syi.shipping.domain.ShippingOptionDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ShippingViewModel_Factory implements Factory<ShippingViewModel> {
  /**
   * Each field holds a provider rather than a value, so a later get() resolves the dependency
   * again instead of reusing an earlier result.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<DraftDataSource> draftRepositoryProvider;

  private final Provider<ShippingOptionDataSource> shippingOptionRepositoryProvider;

  private final Provider<RegionDataSource> regionRepositoryProvider;

  private final Provider<CharityDataSource> charityRepositoryProvider;

  private final Provider<UserSalesManager> userSalesManagerProvider;

  public ShippingViewModel_Factory(Provider<Realm> realmProvider,
      Provider<DraftDataSource> draftRepositoryProvider,
      Provider<ShippingOptionDataSource> shippingOptionRepositoryProvider,
      Provider<RegionDataSource> regionRepositoryProvider,
      Provider<CharityDataSource> charityRepositoryProvider,
      Provider<UserSalesManager> userSalesManagerProvider) {
    this.realmProvider = realmProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.shippingOptionRepositoryProvider = shippingOptionRepositoryProvider;
    this.regionRepositoryProvider = regionRepositoryProvider;
    this.charityRepositoryProvider = charityRepositoryProvider;
    this.userSalesManagerProvider = userSalesManagerProvider;
  }

  @Override
  public ShippingViewModel get() {
    // Java evaluates the arguments left to right, so the Realm is requested first and the user
    // sales manager last. If a provider throws, construction stops and the providers after it are
    // never asked.
    return newInstance(realmProvider.get(), draftRepositoryProvider.get(), shippingOptionRepositoryProvider.get(), regionRepositoryProvider.get(), charityRepositoryProvider.get(), userSalesManagerProvider.get());
  }

  public static ShippingViewModel_Factory create(Provider<Realm> realmProvider,
      Provider<DraftDataSource> draftRepositoryProvider,
      Provider<ShippingOptionDataSource> shippingOptionRepositoryProvider,
      Provider<RegionDataSource> regionRepositoryProvider,
      Provider<CharityDataSource> charityRepositoryProvider,
      Provider<UserSalesManager> userSalesManagerProvider) {
    return new ShippingViewModel_Factory(realmProvider, draftRepositoryProvider, shippingOptionRepositoryProvider, regionRepositoryProvider, charityRepositoryProvider, userSalesManagerProvider);
  }

  /**
   * The argument order follows the constructor call below, and get() passes values in this same
   * order.
   */
  public static ShippingViewModel newInstance(Realm realm, DraftDataSource draftRepository,
      ShippingOptionDataSource shippingOptionRepository, RegionDataSource regionRepository,
      CharityDataSource charityRepository, UserSalesManager userSalesManager) {
    return new ShippingViewModel(realm, draftRepository, shippingOptionRepository, regionRepository, charityRepository, userSalesManager);
  }
}
