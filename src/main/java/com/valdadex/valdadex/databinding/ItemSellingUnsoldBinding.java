/*
 * Gives typed, non-null access to twenty child views of the item_selling_unsold layout, whose root
 * is a FrameLayout holding a separate ConstraintLayout content view. Both inflate overloads create
 * the tree and hand the root to bind. Bind resolves children by id one at a time and builds the
 * binding only when none is missing; a missing id ends in a NullPointerException naming it.
 * getRoot returns the FrameLayout, not the inner content layout, and all references are fixed at
 * construction.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class ItemSellingUnsoldBinding implements ViewBinding {
  /**
   * Private root reached through getRoot. Bind requires it to be a FrameLayout, so a layout whose
   * outermost element has another type fails at the cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final, assigned only in the constructor, and non-null because bind builds
   * an instance only after finding every view.
   */
  @NonNull
  public final Button buttonPrimarySellingUnsold;

  @NonNull
  public final Button buttonSecondarySellingUnsold;

  /**
   * Exposed as found; this class attaches no listener to it and sets no checked state.
   */
  @NonNull
  public final CheckBox checkSellingUnsold;

  @NonNull
  public final LinearLayout containerActionsSellingUnsold;

  /**
   * A ConstraintLayout nested inside the FrameLayout root. It is found by id like the other
   * children and is a different object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentSellingUnsold;

  @NonNull
  public final ImageView imageItemSellingUnsold;

  @NonNull
  public final TextView labelIdSellingUnsold;

  @NonNull
  public final TextView labelReferenceSellingUnsold;

  @NonNull
  public final TextView labelReservationPriceSellingUnsold;

  @NonNull
  public final TextView labelTimeSellingUnsold;

  /**
   * Declared as a plain View, so a view of any class carrying this id satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View overlaySellingUnsold;

  /**
   * Typed as ShippingBuyingSellingCell, so the lookup in bind throws ClassCastException if this id
   * belongs to a view of another class.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingSellingUnsold;

  @NonNull
  public final TextView textBidsSellingUnsold;

  @NonNull
  public final TextView textIdSellingUnsold;

  @NonNull
  public final TextView textItemSellingUnsold;

  @NonNull
  public final TextView textLabelSellingUnsold;

  @NonNull
  public final TextView textPriceSellingUnsold;

  @NonNull
  public final TextView textReferenceSellingUnsold;

  @NonNull
  public final TextView textReservationPriceSellingUnsold;

  @NonNull
  public final TextView textTimeSellingUnsold;

  /**
   * Private so that bind, after its checks, is the only way to get an instance. Arguments are
   * stored as given.
   */
  private ItemSellingUnsoldBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonPrimarySellingUnsold, @NonNull Button buttonSecondarySellingUnsold,
      @NonNull CheckBox checkSellingUnsold, @NonNull LinearLayout containerActionsSellingUnsold,
      @NonNull ConstraintLayout contentSellingUnsold, @NonNull ImageView imageItemSellingUnsold,
      @NonNull TextView labelIdSellingUnsold, @NonNull TextView labelReferenceSellingUnsold,
      @NonNull TextView labelReservationPriceSellingUnsold, @NonNull TextView labelTimeSellingUnsold,
      @NonNull View overlaySellingUnsold, @NonNull ShippingBuyingSellingCell shippingSellingUnsold,
      @NonNull TextView textBidsSellingUnsold, @NonNull TextView textIdSellingUnsold,
      @NonNull TextView textItemSellingUnsold, @NonNull TextView textLabelSellingUnsold,
      @NonNull TextView textPriceSellingUnsold, @NonNull TextView textReferenceSellingUnsold,
      @NonNull TextView textReservationPriceSellingUnsold, @NonNull TextView textTimeSellingUnsold) {
    this.rootView = rootView;
    this.buttonPrimarySellingUnsold = buttonPrimarySellingUnsold;
    this.buttonSecondarySellingUnsold = buttonSecondarySellingUnsold;
    this.checkSellingUnsold = checkSellingUnsold;
    this.containerActionsSellingUnsold = containerActionsSellingUnsold;
    this.contentSellingUnsold = contentSellingUnsold;
    this.imageItemSellingUnsold = imageItemSellingUnsold;
    this.labelIdSellingUnsold = labelIdSellingUnsold;
    this.labelReferenceSellingUnsold = labelReferenceSellingUnsold;
    this.labelReservationPriceSellingUnsold = labelReservationPriceSellingUnsold;
    this.labelTimeSellingUnsold = labelTimeSellingUnsold;
    this.overlaySellingUnsold = overlaySellingUnsold;
    this.shippingSellingUnsold = shippingSellingUnsold;
    this.textBidsSellingUnsold = textBidsSellingUnsold;
    this.textIdSellingUnsold = textIdSellingUnsold;
    this.textItemSellingUnsold = textItemSellingUnsold;
    this.textLabelSellingUnsold = textLabelSellingUnsold;
    this.textPriceSellingUnsold = textPriceSellingUnsold;
    this.textReferenceSellingUnsold = textReferenceSellingUnsold;
    this.textReservationPriceSellingUnsold = textReservationPriceSellingUnsold;
    this.textTimeSellingUnsold = textTimeSellingUnsold;
  }

  /**
   * Returns the FrameLayout root with its narrowed type. Callers wanting the inner
   * ConstraintLayout use contentSellingUnsold instead.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes produce no layout params and the view
   * stays detached until the caller places it.
   */
  @NonNull
  public static ItemSellingUnsoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellingUnsoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than parent.
    // Parent still supplies layout params for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_selling_unsold, parent, false);
    // Requires a non-null parent when true. Adding comes before bind, so if bind then throws, the
    // root remains inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellingUnsoldBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Since it is set before each search, a break leaves
    // it naming the absent view.
    int id;
    // Breaks skip the return and land on the error path after the block, which is reached only
    // when a lookup returned null.
    missingId: {
      id = R.id.button_primary_selling_unsold;
      // findChildViewById searches the root's descendants and yields null if none has the id.
      // Lookups run in field order, so with both check_selling_unsold and text_time_selling_unsold
      // absent, the message names check_selling_unsold.
      Button buttonPrimarySellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimarySellingUnsold == null) {
        break missingId;
      }

      id = R.id.button_secondary_selling_unsold;
      Button buttonSecondarySellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondarySellingUnsold == null) {
        break missingId;
      }

      id = R.id.check_selling_unsold;
      CheckBox checkSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (checkSellingUnsold == null) {
        break missingId;
      }

      id = R.id.container_actions_selling_unsold;
      LinearLayout containerActionsSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsSellingUnsold == null) {
        break missingId;
      }

      id = R.id.content_selling_unsold;
      // The search from rootView covers descendants at any depth below its direct children, so
      // views nested inside other layouts are found the same way as top-level ones.
      ConstraintLayout contentSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (contentSellingUnsold == null) {
        break missingId;
      }

      id = R.id.image_item_selling_unsold;
      ImageView imageItemSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSellingUnsold == null) {
        break missingId;
      }

      id = R.id.label_id_selling_unsold;
      TextView labelIdSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (labelIdSellingUnsold == null) {
        break missingId;
      }

      id = R.id.label_reference_selling_unsold;
      TextView labelReferenceSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceSellingUnsold == null) {
        break missingId;
      }

      id = R.id.label_reservation_price_selling_unsold;
      TextView labelReservationPriceSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (labelReservationPriceSellingUnsold == null) {
        break missingId;
      }

      id = R.id.label_time_selling_unsold;
      TextView labelTimeSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeSellingUnsold == null) {
        break missingId;
      }

      id = R.id.overlay_selling_unsold;
      View overlaySellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (overlaySellingUnsold == null) {
        break missingId;
      }

      id = R.id.shipping_selling_unsold;
      ShippingBuyingSellingCell shippingSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (shippingSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_bids_selling_unsold;
      TextView textBidsSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textBidsSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_id_selling_unsold;
      TextView textIdSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textIdSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_item_selling_unsold;
      TextView textItemSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textItemSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_label_selling_unsold;
      TextView textLabelSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_price_selling_unsold;
      TextView textPriceSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textPriceSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_reference_selling_unsold;
      TextView textReferenceSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_reservation_price_selling_unsold;
      TextView textReservationPriceSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textReservationPriceSellingUnsold == null) {
        break missingId;
      }

      id = R.id.text_time_selling_unsold;
      TextView textTimeSellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSellingUnsold == null) {
        break missingId;
      }

      // Reached only after all twenty lookups passed. The cast to FrameLayout throws
      // ClassCastException if the layout's root element is another class.
      return new ItemSellingUnsoldBinding((FrameLayout) rootView, buttonPrimarySellingUnsold,
          buttonSecondarySellingUnsold, checkSellingUnsold, containerActionsSellingUnsold,
          contentSellingUnsold, imageItemSellingUnsold, labelIdSellingUnsold,
          labelReferenceSellingUnsold, labelReservationPriceSellingUnsold, labelTimeSellingUnsold,
          overlaySellingUnsold, shippingSellingUnsold, textBidsSellingUnsold, textIdSellingUnsold,
          textItemSellingUnsold, textLabelSellingUnsold, textPriceSellingUnsold,
          textReferenceSellingUnsold, textReservationPriceSellingUnsold, textTimeSellingUnsold);
    }
    // getResourceName gives the id's package:type/entry name, for example one ending in
    // id/overlay_selling_unsold, so the message carries a readable name rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates out of bind and out of either inflate call, so no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
