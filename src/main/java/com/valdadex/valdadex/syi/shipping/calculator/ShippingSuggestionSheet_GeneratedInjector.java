/*
 * Declares the one injection entry point that fills a ShippingSuggestionSheet's dependencies.
 */
package com.valdadex.valdadex.syi.shipping.calculator;

public interface ShippingSuggestionSheet_GeneratedInjector {
  void injectShippingSuggestionSheet(ShippingSuggestionSheet shippingSuggestionSheet);
}
