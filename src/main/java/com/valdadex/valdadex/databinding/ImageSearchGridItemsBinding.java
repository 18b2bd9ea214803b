/*
 * Inflates the image_search_grid_items layout directly into a required parent and binds that
 * parent as the root. No child views are looked up, so binding cannot fail on a missing id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

public final class ImageSearchGridItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ImageSearchGridItemsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSearchGridItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload adds the layout's views to parent and returns parent, which is why bind
    // receives parent.
    inflater.inflate(R.layout.image_search_grid_items, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageSearchGridItemsBinding bind(@NonNull View rootView) {
    // This check is explicit because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageSearchGridItemsBinding(rootView);
  }
}
