/*
 * Binds the layout item_commit_to_buy_shipping_option, rooted in a LinearLayout, to a name
 * TextView and a price TextView. Both inflate overloads create the view unattached, add it to the
 * parent only on request, and pass it to bind. bind requires both children, checking the name
 * before the price, and throws naming the first id missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemLordaNoShippingOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCommitShippingOptionName;

  @NonNull
  public final TextView textCommitShippingOptionPrice;

  private ItemLordaNoShippingOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCommitShippingOptionName,
      @NonNull TextView textCommitShippingOptionPrice) {
    this.rootView = rootView;
    this.textCommitShippingOptionName = textCommitShippingOptionName;
    this.textCommitShippingOptionPrice = textCommitShippingOptionPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLordaNoShippingOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, leaving the row detached and without
    // layout parameters from its root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLordaNoShippingOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row itself, which bind needs; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_commit_to_buy_shipping_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLordaNoShippingOptionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.text_commit_shipping_option_name;
      TextView textCommitShippingOptionName = ViewBindings.findChildViewById(rootView, id);
      if (textCommitShippingOptionName == null) {
        break missingId;
      }

      id = R.id.text_commit_shipping_option_price;
      TextView textCommitShippingOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCommitShippingOptionPrice == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing child is reported first; a
      // root of another type then raises ClassCastException.
      return new ItemLordaNoShippingOptionBinding((LinearLayout) rootView,
          textCommitShippingOptionName, textCommitShippingOptionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
