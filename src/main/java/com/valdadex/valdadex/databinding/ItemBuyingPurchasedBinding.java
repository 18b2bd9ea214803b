/*
 * Holds direct references to the views of the item_buying_purchased layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass its root to bind, and bind can
 * also wrap a root inflated elsewhere. bind looks up fourteen child views by id in the order the
 * fields are listed. It creates the holder only after every lookup succeeds, and otherwise throws
 * a NullPointerException naming the first missing id. Callers then use getRoot for the view itself
 * and the public fields for its parts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

/**
 * The private constructor leaves bind as the only way to get an instance, so every public field is
 * set and non-null for the holder's whole life.
 */
public final class ItemBuyingPurchasedBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout; a root of another class throws ClassCastException
   * after the child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMoreBuyingPurchased;

  @NonNull
  public final Button buttonPrimaryBuyingPurchased;

  @NonNull
  public final Button buttonPrimaryOutlineBuyingPurchased;

  @NonNull
  public final Button buttonPrimarySuccessBuyingPurchased;

  @NonNull
  public final LinearLayout containerActionsBuyingPurchased;

  @NonNull
  public final ImageView imageItemBuyingPurchased;

  @NonNull
  public final TextView labelPriceBuyingPurchased;

  @NonNull
  public final TextView labelTimeBuyingPurchased;

  /**
   * Assigned from the lookup without a type check, so the view under this id must be this cell
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingBuyingPurchased;

  @NonNull
  public final TextView textItemBuyingPurchased;

  @NonNull
  public final TextView textLabelBuyingPurchased;

  @NonNull
  public final TextView textPriceBuyingPurchased;

  @NonNull
  public final TextView textTimeBuyingPurchased;

  /**
   * The same rule applies to this cell: a view of another class under its id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final UserBuyingSellingCell userSellerBuyingPurchased;

  /**
   * Assigns the references found by bind; it checks nothing, so calling it with missing views is
   * prevented only by bind's checks.
   */
  private ItemBuyingPurchasedBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMoreBuyingPurchased, @NonNull Button buttonPrimaryBuyingPurchased,
      @NonNull Button buttonPrimaryOutlineBuyingPurchased,
      @NonNull Button buttonPrimarySuccessBuyingPurchased,
      @NonNull LinearLayout containerActionsBuyingPurchased,
      @NonNull ImageView imageItemBuyingPurchased, @NonNull TextView labelPriceBuyingPurchased,
      @NonNull TextView labelTimeBuyingPurchased,
      @NonNull ShippingBuyingSellingCell shippingBuyingPurchased,
      @NonNull TextView textItemBuyingPurchased, @NonNull TextView textLabelBuyingPurchased,
      @NonNull TextView textPriceBuyingPurchased, @NonNull TextView textTimeBuyingPurchased,
      @NonNull UserBuyingSellingCell userSellerBuyingPurchased) {
    this.rootView = rootView;
    this.buttonMoreBuyingPurchased = buttonMoreBuyingPurchased;
    this.buttonPrimaryBuyingPurchased = buttonPrimaryBuyingPurchased;
    this.buttonPrimaryOutlineBuyingPurchased = buttonPrimaryOutlineBuyingPurchased;
    this.buttonPrimarySuccessBuyingPurchased = buttonPrimarySuccessBuyingPurchased;
    this.containerActionsBuyingPurchased = containerActionsBuyingPurchased;
    this.imageItemBuyingPurchased = imageItemBuyingPurchased;
    this.labelPriceBuyingPurchased = labelPriceBuyingPurchased;
    this.labelTimeBuyingPurchased = labelTimeBuyingPurchased;
    this.shippingBuyingPurchased = shippingBuyingPurchased;
    this.textItemBuyingPurchased = textItemBuyingPurchased;
    this.textLabelBuyingPurchased = textLabelBuyingPurchased;
    this.textPriceBuyingPurchased = textPriceBuyingPurchased;
    this.textTimeBuyingPurchased = textTimeBuyingPurchased;
    this.userSellerBuyingPurchased = userSellerBuyingPurchased;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The top-level LinearLayout, the same object that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ItemBuyingPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyingPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the result is the layout root and
    // not the parent; the parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.item_buying_purchased, parent, false);
    // addView is called on parent directly, so attachToParent being true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyingPurchasedBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value, the failing id, is still readable after a
    // break.
    int id;
    // Every step sets id, looks the view up under rootView and breaks on null; since the block
    // ends in a return, the statements after it run only for a missing view. Example: if
    // shipping_buying_purchased is missing, the first eight lookups succeed, the ninth breaks with
    // id holding that id, and the later five are never tried.
    missingId: {
      id = R.id.button_more_buying_purchased;
      Button buttonMoreBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.button_primary_buying_purchased;
      Button buttonPrimaryBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.button_primary_outline_buying_purchased;
      Button buttonPrimaryOutlineBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryOutlineBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.button_primary_success_buying_purchased;
      Button buttonPrimarySuccessBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimarySuccessBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.container_actions_buying_purchased;
      LinearLayout containerActionsBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.image_item_buying_purchased;
      ImageView imageItemBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.label_price_buying_purchased;
      TextView labelPriceBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.label_time_buying_purchased;
      TextView labelTimeBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.shipping_buying_purchased;
      ShippingBuyingSellingCell shippingBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (shippingBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.text_item_buying_purchased;
      TextView textItemBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (textItemBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.text_label_buying_purchased;
      TextView textLabelBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.text_price_buying_purchased;
      TextView textPriceBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (textPriceBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.text_time_buying_purchased;
      TextView textTimeBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (textTimeBuyingPurchased == null) {
        break missingId;
      }

      id = R.id.user_seller_buying_purchased;
      UserBuyingSellingCell userSellerBuyingPurchased = ViewBindings.findChildViewById(rootView, id);
      if (userSellerBuyingPurchased == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found.
      return new ItemBuyingPurchasedBinding((LinearLayout) rootView, buttonMoreBuyingPurchased,
          buttonPrimaryBuyingPurchased, buttonPrimaryOutlineBuyingPurchased,
          buttonPrimarySuccessBuyingPurchased, containerActionsBuyingPurchased,
          imageItemBuyingPurchased, labelPriceBuyingPurchased, labelTimeBuyingPurchased,
          shippingBuyingPurchased, textItemBuyingPurchased, textLabelBuyingPurchased,
          textPriceBuyingPurchased, textTimeBuyingPurchased, userSellerBuyingPurchased);
    }
    // Converts the numeric id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here, instead of a null return, keeps callers from ever getting a
    // holder with an unset view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
