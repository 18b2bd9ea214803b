/*
 * Adds the item_brands layout's views to a parent the caller supplies and exposes two row
 * containers and a heading text. The parent itself is the binding root, so getRoot returns the
 * view the caller passed in. bind resolves container_row_1, container_row_2 and heading_text in
 * that order and throws a NullPointerException naming the first one absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemBrandsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerRow1;

  @NonNull
  public final LinearLayout containerRow2;

  @NonNull
  public final TextView headingText;

  private ItemBrandsBinding(@NonNull View rootView, @NonNull LinearLayout containerRow1,
      @NonNull LinearLayout containerRow2, @NonNull TextView headingText) {
    this.rootView = rootView;
    this.containerRow1 = containerRow1;
    this.containerRow2 = containerRow2;
    this.headingText = headingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here, before inflation,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this call attaches the inflated views and returns parent, which is why
    // parent is what gets bound. Calling it twice on one parent adds a second set of views.
    inflater.inflate(R.layout.item_brands, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemBrandsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.container_row_1;
      LinearLayout containerRow1 = ViewBindings.findChildViewById(rootView, id);
      if (containerRow1 == null) {
        break missingId;
      }

      id = R.id.container_row_2;
      LinearLayout containerRow2 = ViewBindings.findChildViewById(rootView, id);
      if (containerRow2 == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // No cast is made, so the root stays a plain View, matching getRoot's return type.
      return new ItemBrandsBinding(rootView, containerRow1, containerRow2, headingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
