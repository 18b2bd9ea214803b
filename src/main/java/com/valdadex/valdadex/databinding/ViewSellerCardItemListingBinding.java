/*
 * Binds a seller card listing item, which is inflated into a caller-given parent that acts as the
 * root. bind finds an ImageView, a listing-count TextView and an overlay under that parent. The
 * overlay is typed as a plain View, so only View methods are available on it. If any of the three
 * is missing, bind throws instead of returning a binding.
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

import java.util.Objects;

public final class ViewSellerCardItemListingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView listingsCount;

  /**
   * Kept as a plain View, so callers can change properties such as visibility or alpha without a
   * cast.
   */
  @NonNull
  public final View overlay;

  private ViewSellerCardItemListingBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView listingsCount, @NonNull View overlay) {
    this.rootView = rootView;
    this.image = image;
    this.listingsCount = listingsCount;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellerCardItemListingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent, so a null parent is rejected here with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater attaches the inflated views to parent.
    inflater.inflate(R.layout.view_seller_card_item_listing, parent);
    // The binding's root is parent itself, not a new child view.
    return bind(parent);
  }

  @NonNull
  public static ViewSellerCardItemListingBinding bind(@NonNull View rootView) {
    // Set before each search, so a failed lookup leaves the missing id here for the message below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listings_count;
      TextView listingsCount = ViewBindings.findChildViewById(rootView, id);
      if (listingsCount == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new ViewSellerCardItemListingBinding(rootView, image, listingsCount, overlay);
    }
    // Reached only through a break; the message names the first child missing, in the order image,
    // listings_count, overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
