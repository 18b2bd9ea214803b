/*
 * Static setters that each store one dependency in a field of the given FavoriteButton and replace
 * any earlier value. The method names don't say which field is set, so go by the body.
 */
package com.valdadex.valdadex.components;

import app.data.ItemListingRepositoryImpl;

import push.AccountManager;
import push.WishlistManager;

public abstract class FavoriteButtonBindings {
  public static void setFavoriteButtonListener(FavoriteButton instance,
      AccountManager binding2) {
    instance.accountManager = binding2;
  }

  public static void setFavoriteButtonDelegate(FavoriteButton instance,
      ItemListingRepositoryImpl binding2) {
    instance.listingRepository = binding2;
  }

  public static void setFavoriteButtonObserver(FavoriteButton instance,
      WishlistManager binding2) {
    instance.wishlistManager = binding2;
  }
}
