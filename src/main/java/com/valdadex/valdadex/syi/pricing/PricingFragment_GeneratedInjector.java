/*
 * Declares the one method that injects dependencies into a PricingFragment.
 */
package com.valdadex.valdadex.syi.pricing;

public interface PricingFragment_GeneratedInjector {
  void injectPricingFragment(PricingFragment pricingFragment);
}
