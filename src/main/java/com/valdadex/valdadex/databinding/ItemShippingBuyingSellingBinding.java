/*
 * Gives typed access to the three text views of the shipping-method layout after that layout is
 * placed inside a caller's parent. inflate adds the layout's views straight into the parent and
 * binds against the parent itself, so getRoot returns that parent. bind either returns an instance
 * with every field set or throws.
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

public final class ItemShippingBuyingSellingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelShippingMethod;

  @NonNull
  public final TextView textShippingMethod;

  @NonNull
  public final TextView textShippingMethodEdit;

  private ItemShippingBuyingSellingBinding(@NonNull View rootView,
      @NonNull TextView labelShippingMethod, @NonNull TextView textShippingMethod,
      @NonNull TextView textShippingMethodEdit) {
    this.rootView = rootView;
    this.labelShippingMethod = labelShippingMethod;
    this.textShippingMethod = textShippingMethod;
    this.textShippingMethodEdit = textShippingMethodEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingBuyingSellingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, since the views are inflated into it and it becomes the root
    // that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_shipping_buying_selling, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemShippingBuyingSellingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    // If only text_shipping_method_edit is absent, the two earlier lookups pass and the message
    // ends with that view's resource name.
    missingId: {
      id = R.id.label_shipping_method;
      TextView labelShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelShippingMethod == null) {
        break missingId;
      }

      id = R.id.text_shipping_method;
      TextView textShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (textShippingMethod == null) {
        break missingId;
      }

      id = R.id.text_shipping_method_edit;
      TextView textShippingMethodEdit = ViewBindings.findChildViewById(rootView, id);
      if (textShippingMethodEdit == null) {
        break missingId;
      }

      return new ItemShippingBuyingSellingBinding(rootView, labelShippingMethod,
          textShippingMethod, textShippingMethodEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
