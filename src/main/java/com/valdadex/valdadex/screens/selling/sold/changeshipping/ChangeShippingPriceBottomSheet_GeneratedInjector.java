/*
 * Declares the hook through which a component fills ChangeShippingPriceBottomSheet's injected
 * fields.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping;

public interface ChangeShippingPriceBottomSheet_GeneratedInjector {
  void injectChangeShippingPriceBottomSheet(
      ChangeShippingPriceBottomSheet changeShippingPriceBottomSheet);
}
