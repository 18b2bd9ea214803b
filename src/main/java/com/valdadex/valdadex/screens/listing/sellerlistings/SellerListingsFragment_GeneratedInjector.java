/*
 * Declares the single hook through which a component field-injects a SellerListingsFragment.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings;

public interface SellerListingsFragment_GeneratedInjector {
  void injectSellerListingsFragment(SellerListingsFragment sellerListingsFragment);
}
