/*
 * Binds the seven named child views of the shipping weight layout, including a seek bar and a
 * ShippingStepCounterView, to final fields. inflate puts the views into the caller's parent and
 * binds that parent as root, so getRoot returns the parent, not a new view. bind looks up the ids
 * one at a time and stops at the first one that is missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.shipping.components.ShippingStepCounterView;

import java.util.Objects;

public final class ViewShippingWeightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout informationContainer;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final AppCompatSeekBar rangeBar;

  @NonNull
  public final ShippingStepCounterView stepCounter;

  @NonNull
  public final FrameLayout weightDivider;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final TextView weightValue;

  private ViewShippingWeightBinding(@NonNull View rootView,
      @NonNull FrameLayout informationContainer, @NonNull TextView informationText,
      @NonNull AppCompatSeekBar rangeBar, @NonNull ShippingStepCounterView stepCounter,
      @NonNull FrameLayout weightDivider, @NonNull TextView weightLabel,
      @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.informationContainer = informationContainer;
    this.informationText = informationText;
    this.rangeBar = rangeBar;
    this.stepCounter = stepCounter;
    this.weightDivider = weightDivider;
    this.weightLabel = weightLabel;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingWeightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflating, since the views
    // would have nowhere to attach.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_shipping_weight, parent);
    // bind is given the parent rather than a newly inflated view, so each lookup in bind searches
    // everything under the parent.
    return bind(parent);
  }

  @NonNull
  public static ViewShippingWeightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labeled block lets a failed lookup skip the remaining lookups and the constructor, while
    // id keeps the last id tried. For example, if information_container and information_text are
    // found but range_bar is not, id is R.id.range_bar when the block exits, and the message uses
    // that resource's name. Only the first missing id is reported, even when several are absent.
    missingId: {
      id = R.id.information_container;
      FrameLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.information_text;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.range_bar;
      AppCompatSeekBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.step_counter;
      ShippingStepCounterView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.weight_divider;
      FrameLayout weightDivider = ViewBindings.findChildViewById(rootView, id);
      if (weightDivider == null) {
        break missingId;
      }

      id = R.id.weight_label;
      TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      id = R.id.weight_value;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      return new ViewShippingWeightBinding(rootView, informationContainer, informationText,
          rangeBar, stepCounter, weightDivider, weightLabel, weightValue);
    }
    // Reached only through a break, since a run that finds every view returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
