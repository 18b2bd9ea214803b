/*
 * Binds the progress_image_view layout and exposes only its ConstraintLayout root, since no child
 * views are looked up by id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

public final class ProgressImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProgressImageViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent, when given, only supplies layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressImageViewBinding bind(@NonNull View rootView) {
    // Null is rejected before the cast because @NonNull is not enforced at runtime; a root of
    // another class throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressImageViewBinding((ConstraintLayout) rootView);
  }
}
