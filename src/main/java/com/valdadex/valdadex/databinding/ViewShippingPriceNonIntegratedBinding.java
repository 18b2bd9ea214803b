/*
 * Binds a shipping price layout that has the free-shipping and user-defined groups, a step
 * counter, a divider and a MaterialButton, but no integrated-price views. inflate adds the
 * layout's views to a required parent and binds that parent, so getRoot returns the container
 * supplied by the caller. bind resolves twelve ids in order, starting with add_price_button, and
 * only then calls the private constructor. As a result, each public field is non-null once a
 * binding exists.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.shipping.components.ShippingStepCounterView;

public final class ViewShippingPriceNonIntegratedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton addPriceButton;

  @NonNull
  public final FrameLayout divider1;

  @NonNull
  public final FrameLayout freeShippingButton;

  @NonNull
  public final CheckBox freeShippingCheckbox;

  @NonNull
  public final TextView freeShippingLabel;

  @NonNull
  public final TextView freeShippingText;

  @NonNull
  public final ShippingStepCounterView stepCounter;

  @NonNull
  public final FrameLayout userDefinedButton;

  @NonNull
  public final CheckBox userDefinedCheckbox;

  @NonNull
  public final TextView userDefinedCurrencyText;

  @NonNull
  public final EditText userDefinedEditText;

  @NonNull
  public final TextView userDefinedLabel;

  private ViewShippingPriceNonIntegratedBinding(@NonNull View rootView,
      @NonNull MaterialButton addPriceButton, @NonNull FrameLayout divider1,
      @NonNull FrameLayout freeShippingButton, @NonNull CheckBox freeShippingCheckbox,
      @NonNull TextView freeShippingLabel, @NonNull TextView freeShippingText,
      @NonNull ShippingStepCounterView stepCounter, @NonNull FrameLayout userDefinedButton,
      @NonNull CheckBox userDefinedCheckbox, @NonNull TextView userDefinedCurrencyText,
      @NonNull EditText userDefinedEditText, @NonNull TextView userDefinedLabel) {
    this.rootView = rootView;
    this.addPriceButton = addPriceButton;
    this.divider1 = divider1;
    this.freeShippingButton = freeShippingButton;
    this.freeShippingCheckbox = freeShippingCheckbox;
    this.freeShippingLabel = freeShippingLabel;
    this.freeShippingText = freeShippingText;
    this.stepCounter = stepCounter;
    this.userDefinedButton = userDefinedButton;
    this.userDefinedCheckbox = userDefinedCheckbox;
    this.userDefinedCurrencyText = userDefinedCurrencyText;
    this.userDefinedEditText = userDefinedEditText;
    this.userDefinedLabel = userDefinedLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingPriceNonIntegratedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop null at run time, so this check throws a
    // NullPointerException whose message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so
    // nothing from the call needs to be kept.
    inflater.inflate(R.layout.view_shipping_price_non_integrated, parent);
    return bind(parent);
  }

  /**
   * rootView must be a view whose descendants hold all twelve views; passing a subtree that lacks
   * some of them ends in the missing-id exception.
   */
  @NonNull
  public static ViewShippingPriceNonIntegratedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id at the first failed lookup; for example, a layout with every view except
    // user_defined_label passes eleven checks and breaks with id equal to R.id.user_defined_label.
    missingId: {
      id = R.id.add_price_button;
      // If the view under this id is some other Button that is not a MaterialButton, the
      // assignment throws ClassCastException instead of returning null.
      MaterialButton addPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (addPriceButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      FrameLayout divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.free_shipping_button;
      FrameLayout freeShippingButton = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingButton == null) {
        break missingId;
      }

      id = R.id.free_shipping_checkbox;
      CheckBox freeShippingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingCheckbox == null) {
        break missingId;
      }

      id = R.id.free_shipping_label;
      TextView freeShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingLabel == null) {
        break missingId;
      }

      id = R.id.free_shipping_text;
      TextView freeShippingText = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingText == null) {
        break missingId;
      }

      id = R.id.step_counter;
      ShippingStepCounterView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.user_defined_button;
      FrameLayout userDefinedButton = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedButton == null) {
        break missingId;
      }

      id = R.id.user_defined_checkbox;
      CheckBox userDefinedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedCheckbox == null) {
        break missingId;
      }

      id = R.id.user_defined_currency_text;
      TextView userDefinedCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedCurrencyText == null) {
        break missingId;
      }

      id = R.id.user_defined_edit_text;
      EditText userDefinedEditText = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedEditText == null) {
        break missingId;
      }

      id = R.id.user_defined_label;
      TextView userDefinedLabel = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedLabel == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the same view that bind was called with.
      return new ViewShippingPriceNonIntegratedBinding(rootView, addPriceButton, divider1,
          freeShippingButton, freeShippingCheckbox, freeShippingLabel, freeShippingText, stepCounter,
          userDefinedButton, userDefinedCheckbox, userDefinedCurrencyText, userDefinedEditText,
          userDefinedLabel);
    }
    // Turns the remembered id into its package:id/entry name for the message, ending in
    // id/user_defined_label in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
