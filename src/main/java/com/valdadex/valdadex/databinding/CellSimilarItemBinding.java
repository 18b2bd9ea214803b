/*
 * Inflates the cell_similar_item layout into a required parent, treats that parent as the root,
 * and resolves seven child views: one image and six text views. The lookups run in id-name order
 * and stop at the first absent id, so any returned instance has all seven fields set.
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

public final class CellSimilarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chosenLabel;

  @NonNull
  public final TextView freeShippingLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nearMeLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private CellSimilarItemBinding(@NonNull View rootView, @NonNull TextView chosenLabel,
      @NonNull TextView freeShippingLabel, @NonNull ImageView image,
      @NonNull TextView nearMeLabel, @NonNull TextView price, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chosenLabel = chosenLabel;
    this.freeShippingLabel = freeShippingLabel;
    this.image = image;
    this.nearMeLabel = nearMeLabel;
    this.price = price;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSimilarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check, a null parent would reach the two-argument inflate, which would leave
    // the layout unattached, and bind(null) below would fail without naming "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.cell_similar_item, parent);
    // Because the root is parent, getRoot() returns the caller's own container, not a new view, so
    // removing getRoot() from its parent removes that container.
    return bind(parent);
  }

  @NonNull
  public static CellSimilarItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // chosen_label is searched first. For example, if chosen_label exists but
      // free_shipping_label and time do not, the second lookup breaks out and the message names
      // free_shipping_label.
      id = R.id.chosen_label;
      TextView chosenLabel = ViewBindings.findChildViewById(rootView, id);
      if (chosenLabel == null) {
        break missingId;
      }

      id = R.id.free_shipping_label;
      TextView freeShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.near_me_label;
      TextView nearMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nearMeLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is also id-name order. Six
      // of them are TextViews, so swapping two would still compile.
      return new CellSimilarItemBinding(rootView, chosenLabel, freeShippingLabel, image,
          nearMeLabel, price, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
