/*
 * Builds ChangeShippingPriceViewModel from a SavedStateHandle, a Realm and a
 * ChangeShippingPriceDataSource. The three providers are only stored until get() is called. get()
 * then reads each provider once and forwards the results to newInstance. newInstance can also be
 * called directly when the dependencies are already at hand.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.screens.selling.sold.changeshipping.repository.ChangeShippingPriceDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeShippingPriceViewModel_Factory implements Factory<ChangeShippingPriceViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ChangeShippingPriceDataSource> repositoryProvider;

  public ChangeShippingPriceViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<Realm> realmProvider, Provider<ChangeShippingPriceDataSource> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.realmProvider = realmProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeShippingPriceViewModel get() {
    // Providers are read in the constructor's parameter order, and every call yields a new view
    // model built from fresh provider values.
    return newInstance(stateHandleProvider.get(), realmProvider.get(), repositoryProvider.get());
  }

  public static ChangeShippingPriceViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider, Provider<Realm> realmProvider,
      Provider<ChangeShippingPriceDataSource> repositoryProvider) {
    return new ChangeShippingPriceViewModel_Factory(stateHandleProvider, realmProvider, repositoryProvider);
  }

  // Only forwards to the constructor. A change to the constructor's parameters must be mirrored
  // here, in get() and in the three provider fields.
  public static ChangeShippingPriceViewModel newInstance(SavedStateHandle stateHandle, Realm realm,
      ChangeShippingPriceDataSource repository) {
    return new ChangeShippingPriceViewModel(stateHandle, realm, repository);
  }
}
