/*
 * Declares one method that injects dependencies into a given SellerSettingsBottomSheet.
 */
package com.valdadex.valdadex.screens.settings.seller;

public interface SellerSettingsBottomSheet_GeneratedInjector {
  void injectSellerSettingsBottomSheet(SellerSettingsBottomSheet sellerSettingsBottomSheet);
}
