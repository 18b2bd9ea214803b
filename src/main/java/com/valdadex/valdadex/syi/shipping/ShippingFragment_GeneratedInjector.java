/*
 * Lets a component fill a ShippingFragment's injected fields through one method.
 */
package com.valdadex.valdadex.syi.shipping;

public interface ShippingFragment_GeneratedInjector {
  void injectShippingFragment(ShippingFragment shippingFragment);
}
