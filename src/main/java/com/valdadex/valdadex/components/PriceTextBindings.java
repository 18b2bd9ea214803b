/*
 * Static setter that stores an AttributeRepository in the PriceText field currencyFormatter,
 * replacing any earlier value.
 */
package com.valdadex.valdadex.components;

import app.core.AttributeRepository;

public abstract class PriceTextBindings {
  public static void setPriceTextCallback(PriceText instance,
      AttributeRepository binding2) {
    instance.currencyFormatter = binding2;
  }
}
