/*
 * Binds the item_commit_to_buy_bottom_sheet layout, rooted in a ScrollView, to typed fields, one
 * of which is a LordaNoItemListing. inflate builds the view tree and passes its root to bind. bind
 * finds five children by ID in order and throws a NullPointerException naming the first one
 * missing. Otherwise the root and children go through the private constructor and stay fixed for
 * the life of the holder.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.listing.lordano.LordaNoItemListing;

public final class ItemLordaNoBottomSheetBinding implements ViewBinding {
  /**
   * Declared as ScrollView, so bind accepts only a layout whose root is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A LinearLayout found under container_commit_shipping_options; like every field here, it is
   * non-null once bind returns.
   */
  @NonNull
  public final LinearLayout containerCommitShippingOptions;

  /**
   * A LordaNoItemListing, which the layout must declare under item_commit.
   */
  @NonNull
  public final LordaNoItemListing itemCommit;

  @NonNull
  public final TextView textCommitSeller;

  @NonNull
  public final TextView textCommitShippingOptionChoose;

  @NonNull
  public final TextView textCommitToPay;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemLordaNoBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerCommitShippingOptions,
      @NonNull LordaNoItemListing itemCommit, @NonNull TextView textCommitSeller,
      @NonNull TextView textCommitShippingOptionChoose, @NonNull TextView textCommitToPay) {
    this.rootView = rootView;
    this.containerCommitShippingOptions = containerCommitShippingOptions;
    this.itemCommit = itemCommit;
    this.textCommitSeller = textCommitSeller;
    this.textCommitShippingOptionChoose = textCommitShippingOptionChoose;
    this.textCommitToPay = textCommitToPay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLordaNoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView stays detached and its layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLordaNoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is item_commit_to_buy_bottom_sheet. attachToRoot false returns its
    // ScrollView root rather than parent.
    View root = inflater.inflate(R.layout.item_commit_to_buy_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLordaNoBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. For example, if text_commit_seller and text_commit_to_pay are
      // both missing, the message names text_commit_seller.
      id = R.id.container_commit_shipping_options;
      LinearLayout containerCommitShippingOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerCommitShippingOptions == null) {
        break missingId;
      }

      id = R.id.item_commit;
      // The lookup casts to LordaNoItemListing without a check. A view of another class under
      // this ID throws ClassCastException on assignment instead of being reported as missing.
      LordaNoItemListing itemCommit = ViewBindings.findChildViewById(rootView, id);
      if (itemCommit == null) {
        break missingId;
      }

      id = R.id.text_commit_seller;
      TextView textCommitSeller = ViewBindings.findChildViewById(rootView, id);
      if (textCommitSeller == null) {
        break missingId;
      }

      id = R.id.text_commit_shipping_option_choose;
      TextView textCommitShippingOptionChoose = ViewBindings.findChildViewById(rootView, id);
      if (textCommitShippingOptionChoose == null) {
        break missingId;
      }

      id = R.id.text_commit_to_pay;
      TextView textCommitToPay = ViewBindings.findChildViewById(rootView, id);
      if (textCommitToPay == null) {
        break missingId;
      }

      // The root is cast after all five lookups succeed, so a root that is not a ScrollView throws
      // ClassCastException here.
      return new ItemLordaNoBottomSheetBinding((ScrollView) rootView,
          containerCommitShippingOptions, itemCommit, textCommitSeller,
          textCommitShippingOptionChoose, textCommitToPay);
    }
    // id holds the lookup that failed, and getResourceName turns it into a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
