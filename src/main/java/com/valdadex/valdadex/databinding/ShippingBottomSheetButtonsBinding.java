/*
 * Binds shipping_bottom_sheet_buttons, a layout whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate therefore requires a
 * parent, adds the layout's views to it and binds the parent itself, so getRoot returns that
 * parent. The binding exposes add and cancel buttons, an info button with its icon and text, a
 * provider container, the shipping options list and a step counter. bind resolves them in a fixed
 * order and throws on the first absent ID.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.shipping.components.ShippingStepCounterView;

import java.util.Objects;

public final class ShippingBottomSheetButtonsBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever parent the views were inflated
   * into; bind applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addButton;

  @NonNull
  public final ImageView addButtonIcon;

  @NonNull
  public final TextView addButtonText;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final FrameLayout infoButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout providerContainer;

  @NonNull
  public final RecyclerView shippingOptionsRecyclerView;

  @NonNull
  public final ShippingStepCounterView stepCounter;

  private ShippingBottomSheetButtonsBinding(@NonNull View rootView,
      @NonNull LinearLayout addButton, @NonNull ImageView addButtonIcon,
      @NonNull TextView addButtonText, @NonNull LinearLayout cancelButton,
      @NonNull FrameLayout infoButton, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull ConstraintLayout providerContainer, @NonNull RecyclerView shippingOptionsRecyclerView,
      @NonNull ShippingStepCounterView stepCounter) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButtonIcon = addButtonIcon;
    this.addButtonText = addButtonText;
    this.cancelButton = cancelButton;
    this.infoButton = infoButton;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.providerContainer = providerContainer;
    this.shippingOptionsRecyclerView = shippingOptionsRecyclerView;
    this.stepCounter = stepCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is parent before any inflation, since
    // without a parent there is nothing to hold the inflated views.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent at once and no separate addView is needed.
    inflater.inflate(R.layout.shipping_bottom_sheet_buttons, parent);
    // Because the parent is bound rather than the inflate result, the lookups search all of
    // parent's children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ShippingBottomSheetButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Ten lookups run in declaration order, from add_button to step_counter. For example, if
    // everything through info_text resolves but provider_container does not, id is
    // R.id.provider_container at the break and the last two IDs are never searched.
    missingId: {
      id = R.id.add_button;
      LinearLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_button_icon;
      ImageView addButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (addButtonIcon == null) {
        break missingId;
      }

      id = R.id.add_button_text;
      TextView addButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addButtonText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      FrameLayout infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.provider_container;
      ConstraintLayout providerContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerContainer == null) {
        break missingId;
      }

      id = R.id.shipping_options_recycler_view;
      RecyclerView shippingOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.step_counter;
      ShippingStepCounterView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this bind accepts any View as its root, unlike the
      // bindings whose root must be a specific layout class.
      return new ShippingBottomSheetButtonsBinding(rootView, addButton, addButtonIcon, addButtonText,
          cancelButton, infoButton, infoIcon, infoText, providerContainer,
          shippingOptionsRecyclerView, stepCounter);
    }
    // Turns the failed integer ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
