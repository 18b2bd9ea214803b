/*
 * Declares the single hook through which a component field-injects a SellerCardFragment.
 */
package com.valdadex.valdadex.screens.listing.sellercard;

public interface SellerCardFragment_GeneratedInjector {
  void injectSellerCardFragment(SellerCardFragment sellerCardFragment);
}
