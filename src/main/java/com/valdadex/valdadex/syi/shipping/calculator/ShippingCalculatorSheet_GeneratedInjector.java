/*
 * Declares the one injection entry point that fills a ShippingCalculatorSheet's dependencies.
 */
package com.valdadex.valdadex.syi.shipping.calculator;

public interface ShippingCalculatorSheet_GeneratedInjector {
  void injectShippingCalculatorSheet(ShippingCalculatorSheet shippingCalculatorSheet);
}
