/*
 * Binds the views of the item_buying_wishlist layout to typed fields so callers can reach its
 * sixteen children without their own lookups. Both inflate overloads inflate that layout and pass
 * its root to bind. bind finds each child by ID in a fixed order and stops at the first one that
 * is absent. Otherwise it builds the holder through the private constructor. The holder keeps the
 * root and every child as they were at bind time and never looks them up again, and a missing view
 * surfaces as a NullPointerException naming its resource.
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
import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

public final class ItemBuyingWishlistBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, so only a layout whose root is a
   * ConstraintLayout can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FavoriteButton actionFavoriteBuyingWishlist;

  @NonNull
  public final Button buttonPrimaryOutlineBuyingWishlist;

  @NonNull
  public final Button buttonPrimarySuccessBuyingWishlist;

  @NonNull
  public final Button buttonSecondaryBuyingWishlist;

  @NonNull
  public final LinearLayout containerActionsBuyingWishlist;

  @NonNull
  public final ImageView imageItemBuyingWishlist;

  @NonNull
  public final TextView labelTimeBuyingWishlist;

  @NonNull
  public final TextView labelYourBidBuyingWishlist;

  /**
   * Typed as ShippingBuyingSellingCell, so the layout must place a view of this class or a
   * subclass under shipping_buying_wishlist, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingBuyingWishlist;

  @NonNull
  public final TextView textBidsBuyingWishlist;

  @NonNull
  public final TextView textItemBuyingWishlist;

  @NonNull
  public final TextView textLabelBuyingWishlist;

  @NonNull
  public final TextView textPriceBuyingWishlist;

  @NonNull
  public final TextView textTimeBuyingWishlist;

  @NonNull
  public final TextView textYourBidMethodBuyingWishlist;

  /**
   * Like the shipping cell, this custom view type has to match the class declared in the layout
   * under user_seller_buying_wishlist.
   */
  @NonNull
  public final UserBuyingSellingCell userSellerBuyingWishlist;

  /**
   * Only bind calls this, after every argument has passed its null check; arguments map one-to-one
   * onto the fields in declaration order.
   */
  private ItemBuyingWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton actionFavoriteBuyingWishlist,
      @NonNull Button buttonPrimaryOutlineBuyingWishlist,
      @NonNull Button buttonPrimarySuccessBuyingWishlist,
      @NonNull Button buttonSecondaryBuyingWishlist,
      @NonNull LinearLayout containerActionsBuyingWishlist,
      @NonNull ImageView imageItemBuyingWishlist, @NonNull TextView labelTimeBuyingWishlist,
      @NonNull TextView labelYourBidBuyingWishlist,
      @NonNull ShippingBuyingSellingCell shippingBuyingWishlist,
      @NonNull TextView textBidsBuyingWishlist, @NonNull TextView textItemBuyingWishlist,
      @NonNull TextView textLabelBuyingWishlist, @NonNull TextView textPriceBuyingWishlist,
      @NonNull TextView textTimeBuyingWishlist, @NonNull TextView textYourBidMethodBuyingWishlist,
      @NonNull UserBuyingSellingCell userSellerBuyingWishlist) {
    this.rootView = rootView;
    this.actionFavoriteBuyingWishlist = actionFavoriteBuyingWishlist;
    this.buttonPrimaryOutlineBuyingWishlist = buttonPrimaryOutlineBuyingWishlist;
    this.buttonPrimarySuccessBuyingWishlist = buttonPrimarySuccessBuyingWishlist;
    this.buttonSecondaryBuyingWishlist = buttonSecondaryBuyingWishlist;
    this.containerActionsBuyingWishlist = containerActionsBuyingWishlist;
    this.imageItemBuyingWishlist = imageItemBuyingWishlist;
    this.labelTimeBuyingWishlist = labelTimeBuyingWishlist;
    this.labelYourBidBuyingWishlist = labelYourBidBuyingWishlist;
    this.shippingBuyingWishlist = shippingBuyingWishlist;
    this.textBidsBuyingWishlist = textBidsBuyingWishlist;
    this.textItemBuyingWishlist = textItemBuyingWishlist;
    this.textLabelBuyingWishlist = textLabelBuyingWishlist;
    this.textPriceBuyingWishlist = textPriceBuyingWishlist;
    this.textTimeBuyingWishlist = textTimeBuyingWishlist;
    this.textYourBidMethodBuyingWishlist = textYourBidMethodBuyingWishlist;
    this.userSellerBuyingWishlist = userSellerBuyingWishlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind; when inflate did not attach it, the caller is
    // responsible for adding it to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemBuyingWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to be resolved against, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyingWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root and not parent; passing
    // parent still gives the root LayoutParams built from its XML.
    View root = inflater.inflate(R.layout.item_buying_wishlist, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; the root is added
    // only after inflation has set its params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyingWishlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if only
      // user_seller_buying_wishlist is absent, the fifteen earlier lookups succeed and the error
      // names that ID.
      id = R.id.action_favorite_buying_wishlist;
      // findChildViewById returns null when nothing under rootView carries the ID, and each null
      // check turns that into a break out of the block.
      FavoriteButton actionFavoriteBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (actionFavoriteBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.button_primary_outline_buying_wishlist;
      Button buttonPrimaryOutlineBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryOutlineBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.button_primary_success_buying_wishlist;
      Button buttonPrimarySuccessBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimarySuccessBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.button_secondary_buying_wishlist;
      Button buttonSecondaryBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondaryBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.container_actions_buying_wishlist;
      LinearLayout containerActionsBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.image_item_buying_wishlist;
      ImageView imageItemBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.label_time_buying_wishlist;
      TextView labelTimeBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.label_your_bid_buying_wishlist;
      TextView labelYourBidBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (labelYourBidBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.shipping_buying_wishlist;
      ShippingBuyingSellingCell shippingBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (shippingBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.text_bids_buying_wishlist;
      TextView textBidsBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textBidsBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.text_item_buying_wishlist;
      TextView textItemBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textItemBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.text_label_buying_wishlist;
      TextView textLabelBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.text_price_buying_wishlist;
      TextView textPriceBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textPriceBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.text_time_buying_wishlist;
      TextView textTimeBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textTimeBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.text_your_bid_method_buying_wishlist;
      TextView textYourBidMethodBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textYourBidMethodBuyingWishlist == null) {
        break missingId;
      }

      id = R.id.user_seller_buying_wishlist;
      UserBuyingSellingCell userSellerBuyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (userSellerBuyingWishlist == null) {
        break missingId;
      }

      // The root is cast only after all sixteen children are found, so a root of the wrong class
      // throws ClassCastException rather than the missing-view error.
      return new ItemBuyingWishlistBinding((ConstraintLayout) rootView,
          actionFavoriteBuyingWishlist, buttonPrimaryOutlineBuyingWishlist,
          buttonPrimarySuccessBuyingWishlist, buttonSecondaryBuyingWishlist,
          containerActionsBuyingWishlist, imageItemBuyingWishlist, labelTimeBuyingWishlist,
          labelYourBidBuyingWishlist, shippingBuyingWishlist, textBidsBuyingWishlist,
          textItemBuyingWishlist, textLabelBuyingWishlist, textPriceBuyingWishlist,
          textTimeBuyingWishlist, textYourBidMethodBuyingWishlist, userSellerBuyingWishlist);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // a "package:type/entry" string such as com.valdadex.valdadex:id/text_price_buying_wishlist.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no holder with a null field is ever built, so a layout without a
    // required view fails at bind and not at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
