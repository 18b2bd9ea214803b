/*
 * Holds typed references to the eight children of the dialog_shipping_calculator layout, whose
 * root is a FrameLayout: two buttons, four DraftRightInput fields, a ProgressBar and a
 * ShippingCalculatorUnitSwitch. Both inflate overloads end in bind, which looks up each child by
 * id once, in field order, and throws for the first id it cannot find. Callers therefore get
 * either a binding with every field set or an exception. Code using it inflates or binds once,
 * then works through the public fields and getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.makelisting.components.DraftRightInput;
import com.valdadex.valdadex.syi.shipping.calculator.ShippingCalculatorUnitSwitch;

public final class DialogShippingCalculatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button calculateButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DraftRightInput height;

  @NonNull
  public final DraftRightInput length;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShippingCalculatorUnitSwitch unitSwitch;

  @NonNull
  public final DraftRightInput weight;

  @NonNull
  public final DraftRightInput width;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private DialogShippingCalculatorBinding(@NonNull FrameLayout rootView,
      @NonNull Button calculateButton, @NonNull Button cancelButton,
      @NonNull DraftRightInput height, @NonNull DraftRightInput length,
      @NonNull ProgressBar progressBar, @NonNull ShippingCalculatorUnitSwitch unitSwitch,
      @NonNull DraftRightInput weight, @NonNull DraftRightInput width) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.cancelButton = cancelButton;
    this.height = height;
    this.length = length;
    this.progressBar = progressBar;
    this.unitSwitch = unitSwitch;
    this.weight = weight;
    this.width = width;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShippingCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the XML; the caller must add getRoot to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShippingCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent.
    // parent is still passed so that layout params are built from it, and attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_shipping_calculator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShippingCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return, so control reaches the exception with id holding the failed
    // lookup. For example, if height is absent, id is R.id.height and the lookups for length
    // onward never run.
    missingId: {
      id = R.id.calculate_button;
      Button calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.height;
      DraftRightInput height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.length;
      DraftRightInput length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.unit_switch;
      ShippingCalculatorUnitSwitch unitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unitSwitch == null) {
        break missingId;
      }

      id = R.id.weight;
      DraftRightInput weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.width;
      DraftRightInput width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // all child lookups have already succeeded.
      return new DialogShippingCalculatorBinding((FrameLayout) rootView, calculateButton,
          cancelButton, height, length, progressBar, unitSwitch, weight, width);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
