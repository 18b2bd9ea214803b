/*
 * Binds the view_categories_header layout, which exposes no child views, so the binding holds only
 * its root. inflate adds the layout's views straight into parent and then binds parent itself. As
 * a result, getRoot returns the container that was passed in, not a view from the layout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewCategoriesHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCategoriesHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_categories_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoriesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCategoriesHeaderBinding(rootView);
  }
}
