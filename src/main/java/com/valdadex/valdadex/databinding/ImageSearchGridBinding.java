/*
 * Wraps the image_search_grid layout, whose root is a LinearLayout with no child views referenced,
 * so a binding gives typed access to that root only.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

public final class ImageSearchGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ImageSearchGridBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSearchGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSearchGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root joins parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.image_search_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSearchGridBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null view, and it reports the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passing a view that is not a LinearLayout throws ClassCastException.
    return new ImageSearchGridBinding((LinearLayout) rootView);
  }
}
