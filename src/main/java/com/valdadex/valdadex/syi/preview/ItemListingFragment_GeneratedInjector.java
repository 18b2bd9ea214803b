/*
 * Declares the one method that injects dependencies into an ItemListingFragment.
 */
package com.valdadex.valdadex.syi.preview;

public interface ItemListingFragment_GeneratedInjector {
  void injectItemListingFragment(ItemListingFragment itemListingFragment);
}
