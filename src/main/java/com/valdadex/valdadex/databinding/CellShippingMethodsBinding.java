/*
 * Inflates the cell_shipping_methods layout into a parent the caller supplies, then resolves
 * eleven child views beneath that parent, which also serves as the binding's root. Two of the
 * children are app view classes, CombinedShippingTag and PickupMapView, and they are looked up the
 * same way as the platform widgets. bind builds an instance only after every lookup succeeds, so
 * each public field is non-null on any instance. A layout missing any of the eleven ids fails at
 * bind time, not on first use of the field.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.CombinedShippingTag;
import com.valdadex.valdadex.screens.listing.components.PickupMapView;

import java.util.Objects;

public final class CellShippingMethodsBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever parent the caller passed to inflate, or
   * whatever view was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CombinedShippingTag combinedShippingTag;

  @NonNull
  public final ConstraintLayout pickupContainer;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final TextView pickupLabel;

  @NonNull
  public final PickupMapView pickupMapView;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final LinearLayout shippingContainer;

  /**
   * Typed as a plain View, so any view class under shipping_divider satisfies the lookup.
   */
  @NonNull
  public final View shippingDivider;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final ConstraintLayout shippingMethodsContainer;

  private CellShippingMethodsBinding(@NonNull View rootView,
      @NonNull CombinedShippingTag combinedShippingTag,
      @NonNull ConstraintLayout pickupContainer, @NonNull ImageView pickupIcon,
      @NonNull TextView pickupLabel, @NonNull PickupMapView pickupMapView,
      @NonNull TextView pickupText, @NonNull LinearLayout shippingContainer,
      @NonNull View shippingDivider, @NonNull ImageView shippingIcon,
      @NonNull TextView shippingLabel, @NonNull ConstraintLayout shippingMethodsContainer) {
    this.rootView = rootView;
    this.combinedShippingTag = combinedShippingTag;
    this.pickupContainer = pickupContainer;
    this.pickupIcon = pickupIcon;
    this.pickupLabel = pickupLabel;
    this.pickupMapView = pickupMapView;
    this.pickupText = pickupText;
    this.shippingContainer = shippingContainer;
    this.shippingDivider = shippingDivider;
    this.shippingIcon = shippingIcon;
    this.shippingLabel = shippingLabel;
    this.shippingMethodsContainer = shippingMethodsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShippingMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the layout to it right away, so
    // bind(parent) next searches the container that now holds the children.
    inflater.inflate(R.layout.cell_shipping_methods, parent);
    return bind(parent);
  }

  @NonNull
  public static CellShippingMethodsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.combined_shipping_tag;
      // The generic lookup is cast to CombinedShippingTag at this assignment. If the view with
      // this id is of another class, bind ends in a ClassCastException instead of the missing-view
      // error.
      CombinedShippingTag combinedShippingTag = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingTag == null) {
        break missingId;
      }

      id = R.id.pickup_container;
      ConstraintLayout pickupContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupContainer == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickup_label;
      TextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupLabel == null) {
        break missingId;
      }

      id = R.id.pickup_map_view;
      // Lookups follow id-name order. When both pickup_map_view and shipping_label are absent, the
      // error reports pickup_map_view, and nothing after it is searched.
      PickupMapView pickupMapView = ViewBindings.findChildViewById(rootView, id);
      if (pickupMapView == null) {
        break missingId;
      }

      id = R.id.pickup_text;
      TextView pickupText = ViewBindings.findChildViewById(rootView, id);
      if (pickupText == null) {
        break missingId;
      }

      id = R.id.shipping_container;
      LinearLayout shippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingContainer == null) {
        break missingId;
      }

      id = R.id.shipping_divider;
      View shippingDivider = ViewBindings.findChildViewById(rootView, id);
      if (shippingDivider == null) {
        break missingId;
      }

      id = R.id.shipping_icon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      id = R.id.shipping_label;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shipping_methods_container;
      ConstraintLayout shippingMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodsContainer == null) {
        break missingId;
      }

      // The only way here is through all eleven checks in sequence; any break skips construction
      // and falls through to the throw below.
      return new CellShippingMethodsBinding(rootView, combinedShippingTag, pickupContainer,
          pickupIcon, pickupLabel, pickupMapView, pickupText, shippingContainer, shippingDivider,
          shippingIcon, shippingLabel, shippingMethodsContainer);
    }
    // getResourceName runs only on failure, so a successful bind never pays for the name lookup.
    // The message joins the fixed prefix with the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
