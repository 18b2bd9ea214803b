/*
 * Gives typed access to the six children of the draft payment cell layout, whose root is a
 * ConstraintLayout. The one-argument inflate delegates to the three-argument one, which hands the
 * inflated root to bind. A binding exists only once every child has been found, so callers may use
 * all fields without null checks.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;

public final class ViewDraftPaymentCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final FrameLayout payment;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  private ViewDraftPaymentCellBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView info, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView name, @NonNull FrameLayout payment,
      @NonNull SwitchMaterial toggleSwitch) {
    this.rootView = rootView;
    this.divider = divider;
    this.info = info;
    this.logo = logo;
    this.name = name;
    this.payment = payment;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDraftPaymentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDraftPaymentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView separately keeps the parent's layout parameters while
    // letting the caller choose; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_draft_payment_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDraftPaymentCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from divider to toggleSwitch and stop at the first miss, so only
    // one missing id is reported even if several are absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payment;
      FrameLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      return new ViewDraftPaymentCellBinding((ConstraintLayout) rootView, divider, info, logo, name,
          payment, toggleSwitch);
    }
    // id still holds the failing lookup's value; e.g. if only payment is absent, four lookups
    // succeed, the fifth breaks, and the message names R.id.payment's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
