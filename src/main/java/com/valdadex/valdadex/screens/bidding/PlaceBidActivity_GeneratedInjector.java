/*
 * Single entry point a component uses to fill a PlaceBidActivity's fields.
 */
package com.valdadex.valdadex.screens.bidding;

public interface PlaceBidActivity_GeneratedInjector {
  void injectPlaceBidActivity(PlaceBidActivity placeBidActivity);
}
