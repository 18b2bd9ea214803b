/*
 * Binds the item_selling_active layout, a ConstraintLayout that exposes nineteen child views: two
 * Buttons, a LinearLayout, an ImageView, thirteen TextViews, a plain View and two custom cell
 * views. Either inflate overload or a direct call to bind produces an instance. bind looks up
 * every child by id in the same alphabetical order used by the fields and the constructor, and
 * stops at the first failure. Because each field is final and assigned once, the views stay fixed
 * for the binding's life, and callers change their content rather than replacing them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

public final class ItemSellingActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMoreSellingActive;

  @NonNull
  public final Button buttonPrimarySellingActive;

  @NonNull
  public final LinearLayout containerActionsSellingActive;

  @NonNull
  public final ImageView imageItemSellingActive;

  @NonNull
  public final TextView labelIdSellingActive;

  @NonNull
  public final TextView labelReferenceSellingActive;

  @NonNull
  public final TextView labelReservationPriceSellingActive;

  @NonNull
  public final TextView labelTimeSellingActive;

  /**
   * Typed as the app's ShippingBuyingSellingCell, so bind also requires the view under this id to
   * be of that class.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingSellingActive;

  /**
   * Held as a plain View, so any view type under space_reference_selling_active satisfies the
   * lookup.
   */
  @NonNull
  public final View spaceReferenceSellingActive;

  @NonNull
  public final TextView textBidsSellingActive;

  @NonNull
  public final TextView textIdSellingActive;

  @NonNull
  public final TextView textItemSellingActive;

  @NonNull
  public final TextView textLabelSellingActive;

  @NonNull
  public final TextView textPriceSellingActive;

  @NonNull
  public final TextView textReferenceSellingActive;

  @NonNull
  public final TextView textReservationPriceSellingActive;

  @NonNull
  public final TextView textTimeSellingActive;

  /**
   * Like the shipping field, this needs the view under user_selling_active to be a
   * UserBuyingSellingCell, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final UserBuyingSellingCell userSellingActive;

  private ItemSellingActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMoreSellingActive, @NonNull Button buttonPrimarySellingActive,
      @NonNull LinearLayout containerActionsSellingActive,
      @NonNull ImageView imageItemSellingActive, @NonNull TextView labelIdSellingActive,
      @NonNull TextView labelReferenceSellingActive,
      @NonNull TextView labelReservationPriceSellingActive,
      @NonNull TextView labelTimeSellingActive,
      @NonNull ShippingBuyingSellingCell shippingSellingActive,
      @NonNull View spaceReferenceSellingActive, @NonNull TextView textBidsSellingActive,
      @NonNull TextView textIdSellingActive, @NonNull TextView textItemSellingActive,
      @NonNull TextView textLabelSellingActive, @NonNull TextView textPriceSellingActive,
      @NonNull TextView textReferenceSellingActive,
      @NonNull TextView textReservationPriceSellingActive, @NonNull TextView textTimeSellingActive,
      @NonNull UserBuyingSellingCell userSellingActive) {
    this.rootView = rootView;
    this.buttonMoreSellingActive = buttonMoreSellingActive;
    this.buttonPrimarySellingActive = buttonPrimarySellingActive;
    this.containerActionsSellingActive = containerActionsSellingActive;
    this.imageItemSellingActive = imageItemSellingActive;
    this.labelIdSellingActive = labelIdSellingActive;
    this.labelReferenceSellingActive = labelReferenceSellingActive;
    this.labelReservationPriceSellingActive = labelReservationPriceSellingActive;
    this.labelTimeSellingActive = labelTimeSellingActive;
    this.shippingSellingActive = shippingSellingActive;
    this.spaceReferenceSellingActive = spaceReferenceSellingActive;
    this.textBidsSellingActive = textBidsSellingActive;
    this.textIdSellingActive = textIdSellingActive;
    this.textItemSellingActive = textItemSellingActive;
    this.textLabelSellingActive = textLabelSellingActive;
    this.textPriceSellingActive = textPriceSellingActive;
    this.textReferenceSellingActive = textReferenceSellingActive;
    this.textReservationPriceSellingActive = textReservationPriceSellingActive;
    this.textTimeSellingActive = textTimeSellingActive;
    this.userSellingActive = userSellingActive;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellingActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false mean the returned root is detached and carries no layout params
    // from a parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellingActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, so the addView below is the only
    // place the root joins parent, and it happens once.
    View root = inflater.inflate(R.layout.item_selling_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellingActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All nineteen lookups must succeed before construction; none of these views is treated as
    // optional.
    missingId: {
      id = R.id.button_more_selling_active;
      Button buttonMoreSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreSellingActive == null) {
        break missingId;
      }

      id = R.id.button_primary_selling_active;
      Button buttonPrimarySellingActive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimarySellingActive == null) {
        break missingId;
      }

      id = R.id.container_actions_selling_active;
      // A view under this id that is not a LinearLayout throws a ClassCastException at this
      // assignment instead of taking the missing-id path.
      LinearLayout containerActionsSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsSellingActive == null) {
        break missingId;
      }

      id = R.id.image_item_selling_active;
      ImageView imageItemSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSellingActive == null) {
        break missingId;
      }

      id = R.id.label_id_selling_active;
      TextView labelIdSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (labelIdSellingActive == null) {
        break missingId;
      }

      id = R.id.label_reference_selling_active;
      TextView labelReferenceSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceSellingActive == null) {
        break missingId;
      }

      id = R.id.label_reservation_price_selling_active;
      TextView labelReservationPriceSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (labelReservationPriceSellingActive == null) {
        break missingId;
      }

      id = R.id.label_time_selling_active;
      TextView labelTimeSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeSellingActive == null) {
        break missingId;
      }

      id = R.id.shipping_selling_active;
      // As with every lookup here, the variable's type drives the generic lookup, and a non-null
      // view of the wrong class fails at this assignment rather than breaking out.
      ShippingBuyingSellingCell shippingSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (shippingSellingActive == null) {
        break missingId;
      }

      id = R.id.space_reference_selling_active;
      View spaceReferenceSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (spaceReferenceSellingActive == null) {
        break missingId;
      }

      id = R.id.text_bids_selling_active;
      TextView textBidsSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textBidsSellingActive == null) {
        break missingId;
      }

      id = R.id.text_id_selling_active;
      TextView textIdSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textIdSellingActive == null) {
        break missingId;
      }

      id = R.id.text_item_selling_active;
      TextView textItemSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textItemSellingActive == null) {
        break missingId;
      }

      id = R.id.text_label_selling_active;
      TextView textLabelSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSellingActive == null) {
        break missingId;
      }

      id = R.id.text_price_selling_active;
      TextView textPriceSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textPriceSellingActive == null) {
        break missingId;
      }

      id = R.id.text_reference_selling_active;
      TextView textReferenceSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceSellingActive == null) {
        break missingId;
      }

      id = R.id.text_reservation_price_selling_active;
      TextView textReservationPriceSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textReservationPriceSellingActive == null) {
        break missingId;
      }

      id = R.id.text_time_selling_active;
      TextView textTimeSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSellingActive == null) {
        break missingId;
      }

      id = R.id.user_selling_active;
      // This is the last check, so reaching the constructor means that every one of the nineteen
      // ids resolved.
      UserBuyingSellingCell userSellingActive = ViewBindings.findChildViewById(rootView, id);
      if (userSellingActive == null) {
        break missingId;
      }

      // The many same-typed TextView arguments are matched purely by position; keep this list, the
      // constructor's parameters and its assignments in the same order.
      return new ItemSellingActiveBinding((ConstraintLayout) rootView, buttonMoreSellingActive,
          buttonPrimarySellingActive, containerActionsSellingActive, imageItemSellingActive,
          labelIdSellingActive, labelReferenceSellingActive, labelReservationPriceSellingActive,
          labelTimeSellingActive, shippingSellingActive, spaceReferenceSellingActive,
          textBidsSellingActive, textIdSellingActive, textItemSellingActive, textLabelSellingActive,
          textPriceSellingActive, textReferenceSellingActive, textReservationPriceSellingActive,
          textTimeSellingActive, userSellingActive);
    }
    // For example, if only text_price_selling_active is missing, the first fifteen lookups succeed
    // and id is left at R.id.text_price_selling_active, so the message names that view. A second
    // missing view, such as user_selling_active, is reported only once the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
