/*
 * The single method a component implements to fill in a PriceText's dependencies.
 */
package com.valdadex.valdadex.components;

public interface PriceTextInjector {
  void injectPriceText(PriceText priceText);
}
