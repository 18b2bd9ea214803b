/*
 * Lets a component fill a ShippingBottomSheet's injected fields through one method.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet;

public interface ShippingBottomSheet_GeneratedInjector {
  void injectShippingBottomSheet(ShippingBottomSheet shippingBottomSheet);
}
