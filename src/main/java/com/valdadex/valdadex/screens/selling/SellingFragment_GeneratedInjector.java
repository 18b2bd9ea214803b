/*
 * Component hook with the single method that injects a SellingFragment's fields.
 */
package com.valdadex.valdadex.screens.selling;

public interface SellingFragment_GeneratedInjector {
  void injectSellingFragment(SellingFragment sellingFragment);
}
