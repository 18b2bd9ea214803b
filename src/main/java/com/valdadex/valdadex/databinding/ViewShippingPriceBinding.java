/*
 * Binds the shipping price layout, which groups views for free shipping, an integrated price and a
 * user-defined price. Each group is a FrameLayout, a CheckBox and text views, and the user-defined
 * group adds an EditText. A ShippingStepCounterView and a divider complete the set. inflate places
 * the views inside a required parent and binds that parent, so the parent becomes the root. bind
 * resolves all sixteen ids in a fixed order and builds the binding only once every one has been
 * found.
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

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.shipping.components.ShippingStepCounterView;

public final class ViewShippingPriceBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate when built through it, or otherwise to whatever view is
   * given to bind.
   */
  @NonNull
  private final View rootView;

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
  public final FrameLayout integratedButton;

  @NonNull
  public final CheckBox integratedCheckbox;

  @NonNull
  public final TextView integratedLabel;

  @NonNull
  public final TextView integratedPriceText;

  @NonNull
  public final TextView integratedStampsText;

  @NonNull
  public final ShippingStepCounterView stepCounter;

  @NonNull
  public final FrameLayout userDefinedButton;

  @NonNull
  public final CheckBox userDefinedCheckbox;

  @NonNull
  public final TextView userDefinedCurrencyText;

  /**
   * The only editable view in the layout; this class neither reads nor checks its text.
   */
  @NonNull
  public final EditText userDefinedEditText;

  @NonNull
  public final TextView userDefinedLabel;

  private ViewShippingPriceBinding(@NonNull View rootView, @NonNull FrameLayout divider1,
      @NonNull FrameLayout freeShippingButton, @NonNull CheckBox freeShippingCheckbox,
      @NonNull TextView freeShippingLabel, @NonNull TextView freeShippingText,
      @NonNull FrameLayout integratedButton, @NonNull CheckBox integratedCheckbox,
      @NonNull TextView integratedLabel, @NonNull TextView integratedPriceText,
      @NonNull TextView integratedStampsText, @NonNull ShippingStepCounterView stepCounter,
      @NonNull FrameLayout userDefinedButton, @NonNull CheckBox userDefinedCheckbox,
      @NonNull TextView userDefinedCurrencyText, @NonNull EditText userDefinedEditText,
      @NonNull TextView userDefinedLabel) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.freeShippingButton = freeShippingButton;
    this.freeShippingCheckbox = freeShippingCheckbox;
    this.freeShippingLabel = freeShippingLabel;
    this.freeShippingText = freeShippingText;
    this.integratedButton = integratedButton;
    this.integratedCheckbox = integratedCheckbox;
    this.integratedLabel = integratedLabel;
    this.integratedPriceText = integratedPriceText;
    this.integratedStampsText = integratedStampsText;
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

  /**
   * There is no overload without a parent and no attach flag: the views always go into parent, and
   * the returned binding's root is parent.
   */
  @NonNull
  public static ViewShippingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_shipping_price, parent);
    // parent is bound instead of a separate inflated view because the inflater returns the root it
    // attached to, and the new views are parent's children.
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants include all sixteen ids; rootView is kept without a cast,
   * so any root type works.
   */
  @NonNull
  public static ViewShippingPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result jumps past the constructor with id still set to the failing lookup, so the
    // exception reports the first missing view in this order; with divider1 through
    // integrated_stamps_text present and step_counter absent, the message names step_counter.
    missingId: {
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
      // Assigned from a generic lookup, so a view under this id that is not a CheckBox throws
      // ClassCastException rather than yielding null.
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

      id = R.id.integrated_button;
      FrameLayout integratedButton = ViewBindings.findChildViewById(rootView, id);
      if (integratedButton == null) {
        break missingId;
      }

      id = R.id.integrated_checkbox;
      CheckBox integratedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (integratedCheckbox == null) {
        break missingId;
      }

      id = R.id.integrated_label;
      TextView integratedLabel = ViewBindings.findChildViewById(rootView, id);
      if (integratedLabel == null) {
        break missingId;
      }

      id = R.id.integrated_price_text;
      TextView integratedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (integratedPriceText == null) {
        break missingId;
      }

      id = R.id.integrated_stamps_text;
      TextView integratedStampsText = ViewBindings.findChildViewById(rootView, id);
      if (integratedStampsText == null) {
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

      // Reached only when all sixteen lookups returned non-null, which makes the @NonNull fields
      // hold for every instance.
      return new ViewShippingPriceBinding(rootView, divider1, freeShippingButton,
          freeShippingCheckbox, freeShippingLabel, freeShippingText, integratedButton,
          integratedCheckbox, integratedLabel, integratedPriceText, integratedStampsText,
          stepCounter, userDefinedButton, userDefinedCheckbox, userDefinedCurrencyText,
          userDefinedEditText, userDefinedLabel);
    }
    // getResourceName gives the package:id/entry form, so the message names the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
