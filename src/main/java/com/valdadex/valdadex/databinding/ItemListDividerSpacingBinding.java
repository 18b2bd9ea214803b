/*
 * Wraps a layout made of a lone FrameLayout with no child views bound, so the binding only hands
 * back that root. Both inflate overloads create the view unattached, optionally add it to the
 * parent, and pass it to bind.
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

public final class ItemListDividerSpacingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemListDividerSpacingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDividerSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDividerSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_list_divider_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDividerSpacingBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView"; a root that is not a FrameLayout fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemListDividerSpacingBinding((FrameLayout) rootView);
  }
}
