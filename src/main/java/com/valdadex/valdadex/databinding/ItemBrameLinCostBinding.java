/*
 * Inflates or wraps the item_buyer_protection_cost layout and exposes its heading, body and info
 * text views as fields named textBrameLinCost*. Field names and resource ids differ, so the
 * pairing exists only in bind: text_buyer_protection_cost_body fills textBrameLinCostBody, and
 * likewise for the heading and info views. bind throws a NullPointerException naming the first
 * absent id, so a returned binding has all three fields set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemBrameLinCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBrameLinCostBody;

  @NonNull
  public final TextView textBrameLinCostHeading;

  @NonNull
  public final TextView textBrameLinCostInfo;

  private ItemBrameLinCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBrameLinCostBody,
      @NonNull TextView textBrameLinCostHeading,
      @NonNull TextView textBrameLinCostInfo) {
    this.rootView = rootView;
    this.textBrameLinCostBody = textBrameLinCostBody;
    this.textBrameLinCostHeading = textBrameLinCostHeading;
    this.textBrameLinCostInfo = textBrameLinCostInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrameLinCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrameLinCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's own ConstraintLayout as the root. A true
    // attachToParent then adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_buyer_protection_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrameLinCostBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run body, heading, info. The first null leaves id on that view, so a layout lacking
    // only the info view reports text_buyer_protection_cost_info.
    missingId: {
      id = R.id.text_buyer_protection_cost_body;
      // The result is typed by the assignment, so a view under this id that is not a TextView
      // throws ClassCastException here instead of reaching the missing-view branch.
      TextView textBrameLinCostBody = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinCostBody == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_cost_heading;
      TextView textBrameLinCostHeading = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinCostHeading == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_cost_info;
      TextView textBrameLinCostInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinCostInfo == null) {
        break missingId;
      }

      // The arguments go in body, heading, info order to match the constructor's parameters. All
      // three share the TextView type, so a swapped pair would still compile.
      return new ItemBrameLinCostBinding((ConstraintLayout) rootView,
          textBrameLinCostBody, textBrameLinCostHeading, textBrameLinCostInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
