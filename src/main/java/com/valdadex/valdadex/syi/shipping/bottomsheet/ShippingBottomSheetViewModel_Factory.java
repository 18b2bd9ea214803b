/*
 * Builds a ShippingBottomSheetViewModel from six dependencies: a SavedStateHandle, shipping
 * option, draft, configuration and charity sources, and a Realm. The constructor stores only
 * providers. Each get() resolves every provider once and passes the results to newInstance, which
 * calls the view model constructor directly. Callers that already hold the dependencies can use
 * newInstance and skip the providers completely.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.syi.drafts.DraftDataSource;
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource;
import com.valdadex.valdadex.syi.shipping.domain.ShippingConfigurationDataSource;
import com.valdadex.valdadex.syi.shipping.domain.ShippingOptionDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ShippingBottomSheetViewModel_Factory implements Factory<ShippingBottomSheetViewModel> {
  /**
   * The saved state handle arrives through a provider, the same way as the other dependencies, so
   * this factory does not decide which handle instance a view model receives.
   */
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  private final Provider<ShippingOptionDataSource> shippingOptionRepositoryProvider;

  private final Provider<DraftDataSource> draftRepositoryProvider;

  private final Provider<ShippingConfigurationDataSource> configurationRepositoryProvider;

  private final Provider<CharityDataSource> charityRepositoryProvider;

  private final Provider<Realm> realmProvider;

  public ShippingBottomSheetViewModel_Factory(Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<ShippingOptionDataSource> shippingOptionRepositoryProvider,
      Provider<DraftDataSource> draftRepositoryProvider,
      Provider<ShippingConfigurationDataSource> configurationRepositoryProvider,
      Provider<CharityDataSource> charityRepositoryProvider,
      Provider<Realm> realmProvider) {
    this.saveStateHandleProvider = saveStateHandleProvider;
    this.shippingOptionRepositoryProvider = shippingOptionRepositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.charityRepositoryProvider = charityRepositoryProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public ShippingBottomSheetViewModel get() {
    // The arguments are evaluated left to right, so the saved state handle is requested first and
    // the Realm last. A provider that throws stops construction before any later provider is
    // asked.
    return newInstance(saveStateHandleProvider.get(), shippingOptionRepositoryProvider.get(), draftRepositoryProvider.get(), configurationRepositoryProvider.get(), charityRepositoryProvider.get(), realmProvider.get());
  }

  public static ShippingBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<ShippingOptionDataSource> shippingOptionRepositoryProvider,
      Provider<DraftDataSource> draftRepositoryProvider,
      Provider<ShippingConfigurationDataSource> configurationRepositoryProvider,
      Provider<CharityDataSource> charityRepositoryProvider, Provider<Realm> realmProvider) {
    return new ShippingBottomSheetViewModel_Factory(saveStateHandleProvider, shippingOptionRepositoryProvider, draftRepositoryProvider, configurationRepositoryProvider, charityRepositoryProvider, realmProvider);
  }

  /**
   * The parameter order here is the order get() uses and the order the constructor below receives.
   * Changing one without the other would put values in the wrong positions.
   */
  public static ShippingBottomSheetViewModel newInstance(SavedStateHandle saveStateHandle,
      ShippingOptionDataSource shippingOptionRepository, DraftDataSource draftRepository,
      ShippingConfigurationDataSource configurationRepository,
      CharityDataSource charityRepository, Realm realm) {
    return new ShippingBottomSheetViewModel(saveStateHandle, shippingOptionRepository, draftRepository, configurationRepository, charityRepository, realm);
  }
}
