/*
 * Inflates the bottom_sheet_app_settings layout and exposes its FrameLayout root, which also
 * serves as the fragment container field; both inflate overloads end in bind, which only checks
 * for null and casts the root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class BottomSheetAppSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private BottomSheetAppSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params, and attaching
    // is done by hand below; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAppSettingsBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The root view is the container itself, so both fields refer to the same object; a root that
    // is not a FrameLayout fails here with ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;
    return new BottomSheetAppSettingsBinding((FrameLayout) rootView, fragmentContainer);
  }
}
