package app.seller.views;

import com.valdadex.valdadex.screens.profile.components.SellerList;

/**
 * The Hilt view component implements this to fill SellerList's injected fields.
 */
public interface SellerListComponent {
  void injectSellerList(SellerList sellerList);
}
