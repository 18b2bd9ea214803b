/*
 * Wraps an already inflated view whose root is a FrameLayout containing a TextView with id badge;
 * only bind is offered, so inflation happens elsewhere.
 */
package com.valdadex.valdadex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/** Binds toolbar_cart, the toolbar's cart button with its item-count badge. */
public final class ToolbarCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  private ToolbarCartBinding(@NonNull FrameLayout rootView, @NonNull TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCartBinding bind(@NonNull View rootView) {
    // When the badge is absent the exception names its resource, and the root is cast only after
    // the lookup succeeds.
    int id = R.id.badge;
    TextView badge = ViewBindings.findChildViewById(rootView, id);
    if (badge == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarCartBinding((FrameLayout) rootView, badge);
  }
}
