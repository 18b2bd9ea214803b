/*
 * Builds ShippingCalculatorViewModel instances for Dagger. Each request pulls a SellingManager
 * from a provider and passes it to the view model's constructor.
 */
package com.valdadex.valdadex.syi.shipping.calculator;

import com.valdadex.valdadex.managers.SellingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingCalculatorViewModel_Factory implements Factory<ShippingCalculatorViewModel> {
  private final Provider<SellingManager> sellingManagerProvider;

  public ShippingCalculatorViewModel_Factory(Provider<SellingManager> sellingManagerProvider) {
    this.sellingManagerProvider = sellingManagerProvider;
  }

  @Override
  public ShippingCalculatorViewModel get() {
    // The provider is asked anew on every call, so each get returns a new view model, and the
    // SellingManager it receives is whatever the provider yields at that moment.
    return newInstance(sellingManagerProvider.get());
  }

  public static ShippingCalculatorViewModel_Factory create(
      Provider<SellingManager> sellingManagerProvider) {
    return new ShippingCalculatorViewModel_Factory(sellingManagerProvider);
  }

  /**
   * Static path that skips providers, so a caller that already holds a SellingManager can build
   * the view model directly.
   */
  public static ShippingCalculatorViewModel newInstance(SellingManager sellingManager) {
    return new ShippingCalculatorViewModel(sellingManager);
  }
}
