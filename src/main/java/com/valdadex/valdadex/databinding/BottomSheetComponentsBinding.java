/*
 * Inflates the bottom_sheet_components layout and binds six CombinedShippingTag views to fields of
 * the same names. The views are found by the ids badge, compact, expanded, icon, price_inline and
 * price_wrapped. Inflation goes through bind, which fetches each tag in that order. bind builds
 * the binding only once every lookup has returned a view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.CombinedShippingTag;

public final class BottomSheetComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields share the CombinedShippingTag type and differ only in the id they were found
   * under.
   */
  @NonNull
  public final CombinedShippingTag badge;

  @NonNull
  public final CombinedShippingTag compact;

  @NonNull
  public final CombinedShippingTag expanded;

  @NonNull
  public final CombinedShippingTag icon;

  @NonNull
  public final CombinedShippingTag priceInline;

  @NonNull
  public final CombinedShippingTag priceWrapped;

  private BottomSheetComponentsBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedShippingTag badge, @NonNull CombinedShippingTag compact,
      @NonNull CombinedShippingTag expanded, @NonNull CombinedShippingTag icon,
      @NonNull CombinedShippingTag priceInline, @NonNull CombinedShippingTag priceWrapped) {
    this.rootView = rootView;
    this.badge = badge;
    this.compact = compact;
    this.expanded = expanded;
    this.icon = icon;
    this.priceInline = priceInline;
    this.priceWrapped = priceWrapped;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetComponentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // findChildViewById is generic, so each result is assigned straight to CombinedShippingTag; a
    // view with a matching id but another type would throw ClassCastException at that assignment
    // instead of taking the missing-view path.
    missingId: {
      id = R.id.badge;
      CombinedShippingTag badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.compact;
      CombinedShippingTag compact = ViewBindings.findChildViewById(rootView, id);
      if (compact == null) {
        break missingId;
      }

      id = R.id.expanded;
      CombinedShippingTag expanded = ViewBindings.findChildViewById(rootView, id);
      if (expanded == null) {
        break missingId;
      }

      id = R.id.icon;
      CombinedShippingTag icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price_inline;
      CombinedShippingTag priceInline = ViewBindings.findChildViewById(rootView, id);
      if (priceInline == null) {
        break missingId;
      }

      id = R.id.price_wrapped;
      CombinedShippingTag priceWrapped = ViewBindings.findChildViewById(rootView, id);
      if (priceWrapped == null) {
        break missingId;
      }

      // Reached only with all six tags non-null; the cast of the root to LinearLayout comes last.
      return new BottomSheetComponentsBinding((LinearLayout) rootView, badge, compact, expanded,
          icon, priceInline, priceWrapped);
    }
    // Example: if badge, compact and expanded resolve but icon does not, id is R.id.icon here, and
    // price_inline and price_wrapped are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
