/*
 * Inflates a layout directly into a given parent and binds one TextView found beneath it, with the
 * parent serving as the binding's root. inflate requires a non-null parent, adds the layout's
 * views to it, then calls bind on that same parent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ItemFreeShippingLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemListingFreeShipping;

  private ItemFreeShippingLabelBinding(@NonNull View rootView,
      @NonNull TextView itemListingFreeShipping) {
    this.rootView = rootView;
    this.itemListingFreeShipping = itemListingFreeShipping;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeShippingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the views land inside it and the lookup in
    // bind searches beneath the parent.
    inflater.inflate(R.layout.item_free_shipping_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFreeShippingLabelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.item_listing_free_shipping;
      TextView itemListingFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (itemListingFreeShipping == null) {
        break missingId;
      }

      return new ItemFreeShippingLabelBinding(rootView, itemListingFreeShipping);
    }
    // Reached only by the break above; the message carries the resource name of
    // item_listing_free_shipping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
