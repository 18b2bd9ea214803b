/*
 * Holds direct references to the views of the item_buying_lost layout, whose root is a
 * LinearLayout. Both inflate methods create the view tree and hand the root to bind, which a
 * caller may also call directly with a root inflated elsewhere. bind resolves eleven child views
 * by id, one after another. It returns a holder only when all of them exist, and otherwise throws
 * a NullPointerException naming the first id it could not find.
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
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

/**
 * Built only by bind through the private constructor; all fields are final and non-null once the
 * holder exists.
 */
public final class ItemBuyingLostBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so a layout with another root class throws
   * ClassCastException after its lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPrimaryBuyingLost;

  @NonNull
  public final Button buttonSecondaryBuyingLost;

  @NonNull
  public final LinearLayout containerActionsBuyingLost;

  @NonNull
  public final ImageView imageItemBuyingLost;

  @NonNull
  public final TextView labelTimeBuyingLost;

  @NonNull
  public final TextView textBidsBuyingLost;

  @NonNull
  public final TextView textItemBuyingLost;

  @NonNull
  public final TextView textLabelBuyingLost;

  @NonNull
  public final TextView textPriceBuyingLost;

  @NonNull
  public final TextView textTimeBuyingLost;

  /**
   * The found view is assigned to this custom cell class without a check, so a view of another
   * class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final UserBuyingSellingCell userSellerBuyingLost;

  /**
   * Stores the views bind has already found; it performs no validation of its own.
   */
  private ItemBuyingLostBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPrimaryBuyingLost, @NonNull Button buttonSecondaryBuyingLost,
      @NonNull LinearLayout containerActionsBuyingLost, @NonNull ImageView imageItemBuyingLost,
      @NonNull TextView labelTimeBuyingLost, @NonNull TextView textBidsBuyingLost,
      @NonNull TextView textItemBuyingLost, @NonNull TextView textLabelBuyingLost,
      @NonNull TextView textPriceBuyingLost, @NonNull TextView textTimeBuyingLost,
      @NonNull UserBuyingSellingCell userSellerBuyingLost) {
    this.rootView = rootView;
    this.buttonPrimaryBuyingLost = buttonPrimaryBuyingLost;
    this.buttonSecondaryBuyingLost = buttonSecondaryBuyingLost;
    this.containerActionsBuyingLost = containerActionsBuyingLost;
    this.imageItemBuyingLost = imageItemBuyingLost;
    this.labelTimeBuyingLost = labelTimeBuyingLost;
    this.textBidsBuyingLost = textBidsBuyingLost;
    this.textItemBuyingLost = textItemBuyingLost;
    this.textLabelBuyingLost = textLabelBuyingLost;
    this.textPriceBuyingLost = textPriceBuyingLost;
    this.textTimeBuyingLost = textTimeBuyingLost;
    this.userSellerBuyingLost = userSellerBuyingLost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyingLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyingLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the layout root itself rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_buying_lost, parent, false);
    // parent is dereferenced whenever attachToParent is true, so that flag must never come with a
    // null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyingLostBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the id of the failed lookup survives the break.
    int id;
    // Breaking out on the first null skips the remaining lookups and the return, leaving only the
    // code that reports the missing view. Example: if user_seller_buying_lost is absent, the ten
    // earlier lookups succeed and the exception names that last id.
    missingId: {
      id = R.id.button_primary_buying_lost;
      Button buttonPrimaryBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryBuyingLost == null) {
        break missingId;
      }

      id = R.id.button_secondary_buying_lost;
      Button buttonSecondaryBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondaryBuyingLost == null) {
        break missingId;
      }

      id = R.id.container_actions_buying_lost;
      LinearLayout containerActionsBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsBuyingLost == null) {
        break missingId;
      }

      id = R.id.image_item_buying_lost;
      ImageView imageItemBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBuyingLost == null) {
        break missingId;
      }

      id = R.id.label_time_buying_lost;
      TextView labelTimeBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeBuyingLost == null) {
        break missingId;
      }

      id = R.id.text_bids_buying_lost;
      TextView textBidsBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (textBidsBuyingLost == null) {
        break missingId;
      }

      id = R.id.text_item_buying_lost;
      TextView textItemBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (textItemBuyingLost == null) {
        break missingId;
      }

      id = R.id.text_label_buying_lost;
      TextView textLabelBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBuyingLost == null) {
        break missingId;
      }

      id = R.id.text_price_buying_lost;
      TextView textPriceBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (textPriceBuyingLost == null) {
        break missingId;
      }

      id = R.id.text_time_buying_lost;
      TextView textTimeBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (textTimeBuyingLost == null) {
        break missingId;
      }

      id = R.id.user_seller_buying_lost;
      UserBuyingSellingCell userSellerBuyingLost = ViewBindings.findChildViewById(rootView, id);
      if (userSellerBuyingLost == null) {
        break missingId;
      }

      // Runs only after all eleven views were found.
      return new ItemBuyingLostBinding((LinearLayout) rootView, buttonPrimaryBuyingLost,
          buttonSecondaryBuyingLost, containerActionsBuyingLost, imageItemBuyingLost,
          labelTimeBuyingLost, textBidsBuyingLost, textItemBuyingLost, textLabelBuyingLost,
          textPriceBuyingLost, textTimeBuyingLost, userSellerBuyingLost);
    }
    // The resource name, in package:type/entry form, makes the message point to the exact missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no holder is ever built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
