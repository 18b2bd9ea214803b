/*
 * Collects typed references to the twelve child views of the item_listing_list_cell layout.
 * inflate adds the layout into the caller's parent and binds the parent itself. bind can also be
 * called on a view built elsewhere. In both cases bind looks up every child by ID in a fixed order
 * and builds the binding only if none is missing. The public fields are final and set once, so a
 * binding stays tied to the views that were present when bind ran.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.FreeShippingView;
import com.valdadex.valdadex.components.LocationView;

import java.util.Objects;

public final class ItemListingListCellBinding implements ViewBinding {
  /**
   * Whatever view bind received. inflate passes its parent, so for bindings made there this is the
   * caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buyNowLabel;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final FreeShippingView freeShippingLabel;

  @NonNull
  public final TextView listingAucPrice;

  @NonNull
  public final TextView listingBids;

  @NonNull
  public final TextView listingBinPrice;

  @NonNull
  public final TextView listingEndDate;

  @NonNull
  public final ImageView listingImage;

  @NonNull
  public final TextView listingShipping;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final LocationView nearMeLabel;

  @NonNull
  public final TextView newLabel;

  private ItemListingListCellBinding(@NonNull View rootView, @NonNull TextView buyNowLabel,
      @NonNull FavoriteButton favoriteButton, @NonNull FreeShippingView freeShippingLabel,
      @NonNull TextView listingAucPrice, @NonNull TextView listingBids,
      @NonNull TextView listingBinPrice, @NonNull TextView listingEndDate,
      @NonNull ImageView listingImage, @NonNull TextView listingShipping,
      @NonNull TextView listingTitle, @NonNull LocationView nearMeLabel,
      @NonNull TextView newLabel) {
    this.rootView = rootView;
    this.buyNowLabel = buyNowLabel;
    this.favoriteButton = favoriteButton;
    this.freeShippingLabel = freeShippingLabel;
    this.listingAucPrice = listingAucPrice;
    this.listingBids = listingBids;
    this.listingBinPrice = listingBinPrice;
    this.listingEndDate = listingEndDate;
    this.listingImage = listingImage;
    this.listingShipping = listingShipping;
    this.listingTitle = listingTitle;
    this.nearMeLabel = nearMeLabel;
    this.newLabel = newLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No lookup happens here; the root was fixed when bind built the binding.
    return rootView;
  }

  /**
   * parent is required and receives the layout's views directly. The returned binding's root is
   * parent, not a freshly created view.
   */
  @NonNull
  public static ItemListingListCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the views get attached and the view that bind searches, so a null
    // parent is rejected here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the new views to parent. Its return
    // value is not needed because bind searches parent.
    inflater.inflate(R.layout.item_listing_list_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemListingListCellBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the child that could not be found.
    int id;
    // Breaking out of this labeled block jumps to the error path below. The return inside runs
    // only if all twelve lookups succeed.
    missingId: {
      id = R.id.buy_now_label;
      TextView buyNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyNowLabel == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.free_shipping_label;
      FreeShippingView freeShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingLabel == null) {
        break missingId;
      }

      id = R.id.listing_auc_price;
      TextView listingAucPrice = ViewBindings.findChildViewById(rootView, id);
      if (listingAucPrice == null) {
        break missingId;
      }

      id = R.id.listing_bids;
      TextView listingBids = ViewBindings.findChildViewById(rootView, id);
      if (listingBids == null) {
        break missingId;
      }

      id = R.id.listing_bin_price;
      TextView listingBinPrice = ViewBindings.findChildViewById(rootView, id);
      if (listingBinPrice == null) {
        break missingId;
      }

      id = R.id.listing_end_date;
      TextView listingEndDate = ViewBindings.findChildViewById(rootView, id);
      if (listingEndDate == null) {
        break missingId;
      }

      id = R.id.listing_image;
      ImageView listingImage = ViewBindings.findChildViewById(rootView, id);
      if (listingImage == null) {
        break missingId;
      }

      id = R.id.listing_shipping;
      TextView listingShipping = ViewBindings.findChildViewById(rootView, id);
      if (listingShipping == null) {
        break missingId;
      }

      id = R.id.listing_title;
      TextView listingTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTitle == null) {
        break missingId;
      }

      id = R.id.near_me_label;
      LocationView nearMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nearMeLabel == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      // Every local passed here is non-null, because each failed lookup has already broken out of
      // the block.
      return new ItemListingListCellBinding(rootView, buyNowLabel, favoriteButton,
          freeShippingLabel, listingAucPrice, listingBids, listingBinPrice, listingEndDate,
          listingImage, listingShipping, listingTitle, nearMeLabel, newLabel);
    }
    // Lookups stop at the first failure, so only one ID is ever named. For example, with
    // buy_now_label and favorite_button present but free_shipping_label absent, the message ends
    // with the resource name of R.id.free_shipping_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
