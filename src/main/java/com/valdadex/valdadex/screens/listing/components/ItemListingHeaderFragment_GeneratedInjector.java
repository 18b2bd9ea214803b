/*
 * Declares one method that takes an ItemListingHeaderFragment for member injection.
 */
package com.valdadex.valdadex.screens.listing.components;

public interface ItemListingHeaderFragment_GeneratedInjector {
  void injectItemListingHeaderFragment(ItemListingHeaderFragment itemListingHeaderFragment);
}
