/*
 * Builds SyiPublishConfirmationViewModel for Dagger from seven dependencies: a Realm, a
 * SavedStateHandle, a DraftListingDao, a SellingManager, an AccountManager, a PaymentDataSource
 * and an AccountDataSource. create() or the constructor stores one provider per dependency. get()
 * resolves each provider again and hands the results to newInstance(), which calls the view-model
 * constructor. Nothing is cached, so each get() returns a new view model.
 */
package com.valdadex.valdadex.syi.publishconfirmation;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.dao.DraftListingDao;
import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.data.repositories.PaymentDataSource;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.SellingManager;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SyiPublishConfirmationViewModel_Factory implements Factory<SyiPublishConfirmationViewModel> {
  /**
   * The fields follow the order of the SyiPublishConfirmationViewModel constructor parameters,
   * which take the Realm first.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<DraftListingDao> draftListingDaoProvider;

  private final Provider<SellingManager> sellingManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PaymentDataSource> paymentDataSourceProvider;

  private final Provider<AccountDataSource> accountDataSourceProvider;

  /**
   * Providers are assigned without null checks; a null provider only surfaces as an exception when
   * get() calls it.
   */
  public SyiPublishConfirmationViewModel_Factory(Provider<Realm> realmProvider,
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<DraftListingDao> draftListingDaoProvider,
      Provider<SellingManager> sellingManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.realmProvider = realmProvider;
    this.stateHandleProvider = stateHandleProvider;
    this.draftListingDaoProvider = draftListingDaoProvider;
    this.sellingManagerProvider = sellingManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public SyiPublishConfirmationViewModel get() {
    // Providers are called left to right in the constructor's parameter order; if one throws, the
    // later ones are not queried and no view model is built.
    return newInstance(realmProvider.get(), stateHandleProvider.get(), draftListingDaoProvider.get(), sellingManagerProvider.get(), accountManagerProvider.get(), paymentDataSourceProvider.get(), accountDataSourceProvider.get());
  }

  public static SyiPublishConfirmationViewModel_Factory create(
      Provider<Realm> realmProvider, Provider<SavedStateHandle> stateHandleProvider,
      Provider<DraftListingDao> draftListingDaoProvider,
      Provider<SellingManager> sellingManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new SyiPublishConfirmationViewModel_Factory(realmProvider, stateHandleProvider, draftListingDaoProvider, sellingManagerProvider, accountManagerProvider, paymentDataSourceProvider, accountDataSourceProvider);
  }

  /**
   * Builds the view model without providers, from seven dependencies passed directly; their order
   * must match the view-model constructor.
   */
  public static SyiPublishConfirmationViewModel newInstance(Realm realm,
      SavedStateHandle stateHandle, DraftListingDao draftListingDao,
      SellingManager sellingManager, AccountManager accountManager,
      PaymentDataSource paymentDataSource, AccountDataSource accountDataSource) {
    // Returns the new instance as constructed; the factory holds no reference to it or to the
    // dependencies passed in.
    return new SyiPublishConfirmationViewModel(realm, stateHandle, draftListingDao, sellingManager, accountManager, paymentDataSource, accountDataSource);
  }
}
