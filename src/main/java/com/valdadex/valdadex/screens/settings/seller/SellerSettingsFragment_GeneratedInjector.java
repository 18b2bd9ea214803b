/*
 * Declares one method that injects dependencies into a given SellerSettingsFragment.
 */
package com.valdadex.valdadex.screens.settings.seller;

public interface SellerSettingsFragment_GeneratedInjector {
  void injectSellerSettingsFragment(SellerSettingsFragment sellerSettingsFragment);
}
