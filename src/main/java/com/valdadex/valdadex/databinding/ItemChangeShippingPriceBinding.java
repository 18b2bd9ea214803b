/*
 * Binds the item_change_shipping_price layout: a ConstraintLayout root with a MaterialButton, a
 * CheckBox, an ImageView and a TextView. Both inflate overloads pass the inflated root to bind.
 * bind resolves the four children by ID in declaration order and throws a NullPointerException
 * naming the first one absent. Otherwise it stores them through the private constructor, and the
 * fields are fixed for the life of the holder.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

public final class ItemChangeShippingPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The IDs in this layout are already camelCase, so each field name is identical to its R.id
   * name.
   */
  @NonNull
  public final MaterialButton itemChangeShippingPriceButton;

  /**
   * Typed as CheckBox, so a view of any other class under this ID makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CheckBox itemChangeShippingPriceCheck;

  @NonNull
  public final ImageView itemChangeShippingPriceImage;

  @NonNull
  public final TextView itemChangeShippingPriceName;

  /**
   * Only bind calls this, after all four children have passed their null checks.
   */
  private ItemChangeShippingPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton itemChangeShippingPriceButton,
      @NonNull CheckBox itemChangeShippingPriceCheck,
      @NonNull ImageView itemChangeShippingPriceImage,
      @NonNull TextView itemChangeShippingPriceName) {
    this.rootView = rootView;
    this.itemChangeShippingPriceButton = itemChangeShippingPriceButton;
    this.itemChangeShippingPriceCheck = itemChangeShippingPriceCheck;
    this.itemChangeShippingPriceImage = itemChangeShippingPriceImage;
    this.itemChangeShippingPriceName = itemChangeShippingPriceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeShippingPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeShippingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned is the layout's own ConstraintLayout; parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_change_shipping_price, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeShippingPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for which ID is reported: with both the button and the check absent,
      // the message names itemChangeShippingPriceButton.
      id = R.id.itemChangeShippingPriceButton;
      MaterialButton itemChangeShippingPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeShippingPriceButton == null) {
        break missingId;
      }

      id = R.id.itemChangeShippingPriceCheck;
      CheckBox itemChangeShippingPriceCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeShippingPriceCheck == null) {
        break missingId;
      }

      id = R.id.itemChangeShippingPriceImage;
      ImageView itemChangeShippingPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeShippingPriceImage == null) {
        break missingId;
      }

      id = R.id.itemChangeShippingPriceName;
      TextView itemChangeShippingPriceName = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeShippingPriceName == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemChangeShippingPriceBinding((ConstraintLayout) rootView,
          itemChangeShippingPriceButton, itemChangeShippingPriceCheck, itemChangeShippingPriceImage,
          itemChangeShippingPriceName);
    }
    // id holds the failed lookup, giving a message such as "Missing required view with ID:
    // com.valdadex.valdadex:id/itemChangeShippingPriceName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
