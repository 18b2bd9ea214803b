/*
 * Wraps the item_section_divider layout, which exposes no child views, so the binding carries only
 * its root View.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

public final class ItemSectionDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSectionDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even with no children to find, this overload can still attach the root to parent when asked.
   */
  @NonNull
  public static ItemSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionDividerBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is all the validation bind
    // performs, and a null root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so a root of any View type is accepted.
    return new ItemSectionDividerBinding(rootView);
  }
}
