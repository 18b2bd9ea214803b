/*
 * Binds eight child views of the item_selling_sold_listing layout to typed, non-null fields. The
 * inflate overloads build the tree and delegate to bind. Bind looks up each child under the root
 * and constructs the binding only when all are found, otherwise throwing with the missing id's
 * name. The root is a ConstraintLayout, returned by getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemSellingSoldListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, final and set only by the private constructor after bind has
   * found the view.
   */
  @NonNull
  public final ImageView imageItemSellingSold;

  @NonNull
  public final TextView labelIdSellingSold;

  @NonNull
  public final TextView labelReferenceSellingSold;

  @NonNull
  public final TextView textIdSellingSold;

  @NonNull
  public final TextView textItemSellingSold;

  @NonNull
  public final TextView textPriceSellingSold;

  @NonNull
  public final TextView textReferenceSellingSold;

  @NonNull
  public final TextView textTimeSellingSold;

  private ItemSellingSoldListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageItemSellingSold, @NonNull TextView labelIdSellingSold,
      @NonNull TextView labelReferenceSellingSold, @NonNull TextView textIdSellingSold,
      @NonNull TextView textItemSellingSold, @NonNull TextView textPriceSellingSold,
      @NonNull TextView textReferenceSellingSold, @NonNull TextView textTimeSellingSold) {
    this.rootView = rootView;
    this.imageItemSellingSold = imageItemSellingSold;
    this.labelIdSellingSold = labelIdSellingSold;
    this.labelReferenceSellingSold = labelReferenceSellingSold;
    this.textIdSellingSold = textIdSellingSold;
    this.textItemSellingSold = textItemSellingSold;
    this.textPriceSellingSold = textPriceSellingSold;
    this.textReferenceSellingSold = textReferenceSellingSold;
    this.textTimeSellingSold = textTimeSellingSold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static ItemSellingSoldListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellingSoldListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params yet
    // returns the new root, which bind needs. When attachToParent is true, parent must be
    // non-null, and the root is added before bind checks its children.
    View root = inflater.inflate(R.layout.item_selling_sold_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellingSoldListingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on any break it names the view that was not found; the
    // first absent view in this order is the one reported.
    missingId: {
      id = R.id.image_item_selling_sold;
      ImageView imageItemSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSellingSold == null) {
        break missingId;
      }

      id = R.id.label_id_selling_sold;
      TextView labelIdSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (labelIdSellingSold == null) {
        break missingId;
      }

      id = R.id.label_reference_selling_sold;
      TextView labelReferenceSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceSellingSold == null) {
        break missingId;
      }

      id = R.id.text_id_selling_sold;
      TextView textIdSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textIdSellingSold == null) {
        break missingId;
      }

      id = R.id.text_item_selling_sold;
      TextView textItemSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textItemSellingSold == null) {
        break missingId;
      }

      id = R.id.text_price_selling_sold;
      TextView textPriceSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textPriceSellingSold == null) {
        break missingId;
      }

      id = R.id.text_reference_selling_sold;
      TextView textReferenceSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceSellingSold == null) {
        break missingId;
      }

      id = R.id.text_time_selling_sold;
      TextView textTimeSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSellingSold == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the root element to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new ItemSellingSoldListingBinding((ConstraintLayout) rootView, imageItemSellingSold,
          labelIdSellingSold, labelReferenceSellingSold, textIdSellingSold, textItemSellingSold,
          textPriceSellingSold, textReferenceSellingSold, textTimeSellingSold);
    }
    // The resource name, in package:type/entry form such as one ending in
    // id/text_time_selling_sold, makes the NullPointerException message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
