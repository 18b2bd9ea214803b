/*
 * Holds typed references to the twelve child views of the item_listing_grid_cell layout, so
 * callers can reach them without repeated lookups. There are two ways in. inflate adds the layout
 * straight into a given parent and then calls bind on that parent, while bind can also be called
 * on a view built elsewhere. bind finds each child by its ID in a fixed order and only then calls
 * the private constructor. A binding therefore exists only when every child was found, and each
 * final field points at a view under the root that was passed to bind.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.FreeShippingView;
import com.valdadex.valdadex.components.LocationView;

import java.util.Objects;

public final class ItemListingGridCellBinding implements ViewBinding {
  /**
   * The view that was handed to bind. When the binding was made through inflate, this is the
   * caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView listingBids;

  @NonNull
  public final FavoriteButton listingFavorite;

  @NonNull
  public final FreeShippingView listingFreeShipping;

  @NonNull
  public final ImageView listingImage;

  @NonNull
  public final LocationView listingLocation;

  @NonNull
  public final TextView listingNew;

  @NonNull
  public final TextView listingPrice;

  @NonNull
  public final ImageView listingRecommended;

  @NonNull
  public final TextView listingRemaining;

  @NonNull
  public final View listingSpace;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final LinearLayout listingTitleContainer;

  /**
   * Private so that every instance comes out of bind, which has already confirmed that none of
   * these arguments is null.
   */
  private ItemListingGridCellBinding(@NonNull View rootView, @NonNull TextView listingBids,
      @NonNull FavoriteButton listingFavorite, @NonNull FreeShippingView listingFreeShipping,
      @NonNull ImageView listingImage, @NonNull LocationView listingLocation,
      @NonNull TextView listingNew, @NonNull TextView listingPrice,
      @NonNull ImageView listingRecommended, @NonNull TextView listingRemaining,
      @NonNull View listingSpace, @NonNull TextView listingTitle,
      @NonNull LinearLayout listingTitleContainer) {
    this.rootView = rootView;
    this.listingBids = listingBids;
    this.listingFavorite = listingFavorite;
    this.listingFreeShipping = listingFreeShipping;
    this.listingImage = listingImage;
    this.listingLocation = listingLocation;
    this.listingNew = listingNew;
    this.listingPrice = listingPrice;
    this.listingRecommended = listingRecommended;
    this.listingRemaining = listingRemaining;
    this.listingSpace = listingSpace;
    this.listingTitle = listingTitle;
    this.listingTitleContainer = listingTitleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent and adds the layout's views to it on each call. The binding's root
   * is parent itself rather than a new view.
   */
  @NonNull
  public static ItemListingGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the view that bind searches, so a null parent is
    // rejected here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root argument, this inflate attaches the new views to parent. Its return
    // value is ignored because the lookups below run against parent.
    inflater.inflate(R.layout.item_listing_grid_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemListingGridCellBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when a lookup fails and control breaks out, it still
    // holds the ID that was missing.
    int id;
    // Labeled block: any missing child breaks out to the error path after it, skipping the
    // constructor. Only falling through every check reaches the return.
    missingId: {
      id = R.id.listing_bids;
      TextView listingBids = ViewBindings.findChildViewById(rootView, id);
      if (listingBids == null) {
        break missingId;
      }

      id = R.id.listing_favorite;
      FavoriteButton listingFavorite = ViewBindings.findChildViewById(rootView, id);
      if (listingFavorite == null) {
        break missingId;
      }

      id = R.id.listing_free_shipping;
      FreeShippingView listingFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (listingFreeShipping == null) {
        break missingId;
      }

      id = R.id.listing_image;
      ImageView listingImage = ViewBindings.findChildViewById(rootView, id);
      if (listingImage == null) {
        break missingId;
      }

      id = R.id.listing_location;
      LocationView listingLocation = ViewBindings.findChildViewById(rootView, id);
      if (listingLocation == null) {
        break missingId;
      }

      id = R.id.listing_new;
      TextView listingNew = ViewBindings.findChildViewById(rootView, id);
      if (listingNew == null) {
        break missingId;
      }

      id = R.id.listing_price;
      TextView listingPrice = ViewBindings.findChildViewById(rootView, id);
      if (listingPrice == null) {
        break missingId;
      }

      id = R.id.listing_recommended;
      ImageView listingRecommended = ViewBindings.findChildViewById(rootView, id);
      if (listingRecommended == null) {
        break missingId;
      }

      id = R.id.listing_remaining;
      TextView listingRemaining = ViewBindings.findChildViewById(rootView, id);
      if (listingRemaining == null) {
        break missingId;
      }

      id = R.id.listing_space;
      View listingSpace = ViewBindings.findChildViewById(rootView, id);
      if (listingSpace == null) {
        break missingId;
      }

      id = R.id.listing_title;
      TextView listingTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTitle == null) {
        break missingId;
      }

      id = R.id.listing_title_container;
      LinearLayout listingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingTitleContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views, checked in order from
      // listing_bids through listing_title_container.
      return new ItemListingGridCellBinding(rootView, listingBids, listingFavorite,
          listingFreeShipping, listingImage, listingLocation, listingNew, listingPrice,
          listingRecommended, listingRemaining, listingSpace, listingTitle, listingTitleContainer);
    }
    // Only the first missing ID in lookup order is reported. For example, if listing_bids is found
    // but listing_favorite is not, id holds R.id.listing_favorite, and getResourceName turns it
    // into its full name of the form package:id/listing_favorite for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
