/*
 * Inflates the bottom_sheet_cause_sorting layout and wraps its LinearLayout root; no child views
 * are bound, so bind has no missing-id path and can fail only on a null or wrongly typed root.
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

import java.util.Objects;

public final class BottomSheetCauseSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSheetCauseSortingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCauseSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCauseSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_cause_sorting, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCauseSortingBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The only checks are the null test above and this cast, which throws ClassCastException for
    // any root that is not a LinearLayout.
    return new BottomSheetCauseSortingBinding((LinearLayout) rootView);
  }
}
