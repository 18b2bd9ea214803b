/*
 * Binds ten child views of a listing cell into final public fields: a divider, two buttons, two
 * progress bars, an image and four text views. inflate requires a non-null parent, inflates
 * template_cell directly into it and binds the parent itself, so getRoot returns that parent
 * rather than a new view. bind checks the ids one at a time and stops at the first missing one,
 * reporting its resource name in a NullPointerException.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class TemplateCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The divider is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ProgressBar leftProgressBar;

  @NonNull
  public final ImageView listingImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ProgressBar rightProgressBar;

  @NonNull
  public final TextView shippingMethod;

  @NonNull
  public final TextView shippingTitle;

  @NonNull
  public final TextView title;

  private TemplateCellBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull Button leftButton, @NonNull ProgressBar leftProgressBar,
      @NonNull ImageView listingImage, @NonNull TextView price, @NonNull Button rightButton,
      @NonNull ProgressBar rightProgressBar, @NonNull TextView shippingMethod,
      @NonNull TextView shippingTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftButton = leftButton;
    this.leftProgressBar = leftProgressBar;
    this.listingImage = listingImage;
    this.price = price;
    this.rightButton = rightButton;
    this.rightProgressBar = rightProgressBar;
    this.shippingMethod = shippingMethod;
    this.shippingTitle = shippingTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is checked explicitly because the parent is both the inflation target and the view that
    // is later bound.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so calling this again on the
    // same parent adds another copy.
    inflater.inflate(R.layout.template_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static TemplateCellBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still names the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in alphabetical field order; if both divider and title were missing, only
      // divider would be named in the exception.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_progress_bar;
      ProgressBar leftProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (leftProgressBar == null) {
        break missingId;
      }

      id = R.id.listing_image;
      ImageView listingImage = ViewBindings.findChildViewById(rootView, id);
      if (listingImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_progress_bar;
      ProgressBar rightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rightProgressBar == null) {
        break missingId;
      }

      id = R.id.shipping_method;
      TextView shippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethod == null) {
        break missingId;
      }

      id = R.id.shipping_title;
      TextView shippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TemplateCellBinding(rootView, divider, leftButton, leftProgressBar, listingImage,
          price, rightButton, rightProgressBar, shippingMethod, shippingTitle, title);
    }
    // getResourceName gives the package:type/entry form, so a missing price view is reported with
    // its entry name price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
