/*
 * Holds direct references to the views of the item_buying_bids layout, so callers can reach each
 * child without looking it up again. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fourteen child views by id in a fixed order and builds the holder only once every
 * one of them is found. The first missing id stops the search and is reported in a
 * NullPointerException. The root is a ConstraintLayout, returned by getRoot as the view to place
 * in a hierarchy.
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

/**
 * The constructor is private, so instances come only from bind; every field is final and non-null,
 * so a holder never exposes a partly bound layout.
 */
public final class ItemBuyingBidsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to this class; a root of any other
   * class fails with ClassCastException, and only after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMoreBuyingBids;

  @NonNull
  public final Button buttonPrimarySuccessBuyingBids;

  @NonNull
  public final LinearLayout containerActionsBuyingBids;

  @NonNull
  public final ImageView imageItemBuyingBids;

  @NonNull
  public final TextView labelTimeBuyingBids;

  @NonNull
  public final TextView labelYourBidBuyingBids;

  /**
   * Typed as the app's own cell class; bind assigns the found view to this type without checking
   * it, so the layout must declare this id with that class or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingBuyingBids;

  @NonNull
  public final TextView textBidsBuyingBids;

  @NonNull
  public final TextView textItemBuyingBids;

  @NonNull
  public final TextView textLabelBuyingBids;

  @NonNull
  public final TextView textPriceBuyingBids;

  @NonNull
  public final TextView textTimeBuyingBids;

  @NonNull
  public final TextView textYourBidMethodBuyingBids;

  @NonNull
  public final UserBuyingSellingCell userSellerBuyingBids;

  /**
   * Only stores the references; it does no lookups or checks itself and relies on bind to have
   * found every view first.
   */
  private ItemBuyingBidsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMoreBuyingBids, @NonNull Button buttonPrimarySuccessBuyingBids,
      @NonNull LinearLayout containerActionsBuyingBids, @NonNull ImageView imageItemBuyingBids,
      @NonNull TextView labelTimeBuyingBids, @NonNull TextView labelYourBidBuyingBids,
      @NonNull ShippingBuyingSellingCell shippingBuyingBids, @NonNull TextView textBidsBuyingBids,
      @NonNull TextView textItemBuyingBids, @NonNull TextView textLabelBuyingBids,
      @NonNull TextView textPriceBuyingBids, @NonNull TextView textTimeBuyingBids,
      @NonNull TextView textYourBidMethodBuyingBids,
      @NonNull UserBuyingSellingCell userSellerBuyingBids) {
    this.rootView = rootView;
    this.buttonMoreBuyingBids = buttonMoreBuyingBids;
    this.buttonPrimarySuccessBuyingBids = buttonPrimarySuccessBuyingBids;
    this.containerActionsBuyingBids = containerActionsBuyingBids;
    this.imageItemBuyingBids = imageItemBuyingBids;
    this.labelTimeBuyingBids = labelTimeBuyingBids;
    this.labelYourBidBuyingBids = labelYourBidBuyingBids;
    this.shippingBuyingBids = shippingBuyingBids;
    this.textBidsBuyingBids = textBidsBuyingBids;
    this.textItemBuyingBids = textItemBuyingBids;
    this.textLabelBuyingBids = textLabelBuyingBids;
    this.textPriceBuyingBids = textPriceBuyingBids;
    this.textTimeBuyingBids = textTimeBuyingBids;
    this.textYourBidMethodBuyingBids = textYourBidMethodBuyingBids;
    this.userSellerBuyingBids = userSellerBuyingBids;
  }

  /**
   * Returns the same object that was passed to bind, the top-level view of the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached from any
   * hierarchy.
   */
  @NonNull
  public static ItemBuyingBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyingBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is passed even when a parent is given, so the inflater uses parent only to
    // build the root's layout params; with true it would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_buying_bids, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly and
    // a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyingBidsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup writes its id first and breaks out on a null result; the block ends in a return,
    // so the code after it runs only when a view is missing. Example: if text_price_buying_bids is
    // absent, the first ten lookups succeed, id is set to that id on the eleventh, and the
    // exception names it; the remaining ids are never checked.
    missingId: {
      id = R.id.button_more_buying_bids;
      Button buttonMoreBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreBuyingBids == null) {
        break missingId;
      }

      id = R.id.button_primary_success_buying_bids;
      Button buttonPrimarySuccessBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimarySuccessBuyingBids == null) {
        break missingId;
      }

      id = R.id.container_actions_buying_bids;
      LinearLayout containerActionsBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsBuyingBids == null) {
        break missingId;
      }

      id = R.id.image_item_buying_bids;
      ImageView imageItemBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBuyingBids == null) {
        break missingId;
      }

      id = R.id.label_time_buying_bids;
      TextView labelTimeBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeBuyingBids == null) {
        break missingId;
      }

      id = R.id.label_your_bid_buying_bids;
      TextView labelYourBidBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (labelYourBidBuyingBids == null) {
        break missingId;
      }

      id = R.id.shipping_buying_bids;
      ShippingBuyingSellingCell shippingBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (shippingBuyingBids == null) {
        break missingId;
      }

      id = R.id.text_bids_buying_bids;
      TextView textBidsBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (textBidsBuyingBids == null) {
        break missingId;
      }

      id = R.id.text_item_buying_bids;
      TextView textItemBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (textItemBuyingBids == null) {
        break missingId;
      }

      id = R.id.text_label_buying_bids;
      TextView textLabelBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBuyingBids == null) {
        break missingId;
      }

      id = R.id.text_price_buying_bids;
      TextView textPriceBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (textPriceBuyingBids == null) {
        break missingId;
      }

      id = R.id.text_time_buying_bids;
      TextView textTimeBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (textTimeBuyingBids == null) {
        break missingId;
      }

      id = R.id.text_your_bid_method_buying_bids;
      TextView textYourBidMethodBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (textYourBidMethodBuyingBids == null) {
        break missingId;
      }

      id = R.id.user_seller_buying_bids;
      UserBuyingSellingCell userSellerBuyingBids = ViewBindings.findChildViewById(rootView, id);
      if (userSellerBuyingBids == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ItemBuyingBidsBinding((ConstraintLayout) rootView, buttonMoreBuyingBids,
          buttonPrimarySuccessBuyingBids, containerActionsBuyingBids, imageItemBuyingBids,
          labelTimeBuyingBids, labelYourBidBuyingBids, shippingBuyingBids, textBidsBuyingBids,
          textItemBuyingBids, textLabelBuyingBids, textPriceBuyingBids, textTimeBuyingBids,
          textYourBidMethodBuyingBids, userSellerBuyingBids);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means a caller never receives a holder with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
