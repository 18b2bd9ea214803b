/*
 * Gives typed, non-null references to twenty-one child views of the
 * item_selling_sold_combined_shipping layout, so callers can set their content without repeated id
 * lookups. Either inflate overload creates the view tree and passes its root to bind. Bind finds
 * each child by id in a fixed order and only then calls the private constructor. getRoot returns
 * the ConstraintLayout under which every reference was found. Instances keep only these final
 * references and never change them after construction.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.CombinedShippingTag;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

public final class ItemSellingSoldCombinedShippingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its ConstraintLayout type depends on the cast in
   * bind, which fails for a root of any other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMoreSellingSold;

  @NonNull
  public final Button buttonPrimarySellingSold;

  @NonNull
  public final Button buttonSecondarySellingSold;

  @NonNull
  public final Button buttonTertiarySellingSold;

  @NonNull
  public final LinearLayout containerActionsSellingSold;

  @NonNull
  public final View dividerSellingSold;

  @NonNull
  public final View dividerTopSellingSold;

  @NonNull
  public final TextView labelIdSellingSold;

  @NonNull
  public final TextView labelTotalPriceSellingSold;

  @NonNull
  public final TextView labelTotalSellingSold;

  @NonNull
  public final TextView labelTotalShippingSellingSold;

  /**
   * A list nested inside this layout. The binding exposes it as found and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerSellingSold;

  /**
   * Typed as an app component class, so bind throws a ClassCastException if the view carrying this
   * id is of another class.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingSellingSold;

  @NonNull
  public final CombinedShippingTag tagCoshipingSellingSold;

  @NonNull
  public final TextView textCoshipingSellingSold;

  @NonNull
  public final TextView textIdSellingSold;

  @NonNull
  public final TextView textLabelSellingSold;

  @NonNull
  public final TextView textTotalPriceSellingSold;

  @NonNull
  public final TextView textTotalSellingSold;

  @NonNull
  public final TextView textTotalShippingSellingSold;

  @NonNull
  public final UserBuyingSellingCell userSellingSold;

  /**
   * Private so that bind is the only path to an instance. It stores the arguments as given and
   * checks none of them.
   */
  private ItemSellingSoldCombinedShippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMoreSellingSold, @NonNull Button buttonPrimarySellingSold,
      @NonNull Button buttonSecondarySellingSold, @NonNull Button buttonTertiarySellingSold,
      @NonNull LinearLayout containerActionsSellingSold, @NonNull View dividerSellingSold,
      @NonNull View dividerTopSellingSold, @NonNull TextView labelIdSellingSold,
      @NonNull TextView labelTotalPriceSellingSold, @NonNull TextView labelTotalSellingSold,
      @NonNull TextView labelTotalShippingSellingSold, @NonNull RecyclerView recyclerSellingSold,
      @NonNull ShippingBuyingSellingCell shippingSellingSold,
      @NonNull CombinedShippingTag tagCoshipingSellingSold,
      @NonNull TextView textCoshipingSellingSold, @NonNull TextView textIdSellingSold,
      @NonNull TextView textLabelSellingSold, @NonNull TextView textTotalPriceSellingSold,
      @NonNull TextView textTotalSellingSold, @NonNull TextView textTotalShippingSellingSold,
      @NonNull UserBuyingSellingCell userSellingSold) {
    this.rootView = rootView;
    this.buttonMoreSellingSold = buttonMoreSellingSold;
    this.buttonPrimarySellingSold = buttonPrimarySellingSold;
    this.buttonSecondarySellingSold = buttonSecondarySellingSold;
    this.buttonTertiarySellingSold = buttonTertiarySellingSold;
    this.containerActionsSellingSold = containerActionsSellingSold;
    this.dividerSellingSold = dividerSellingSold;
    this.dividerTopSellingSold = dividerTopSellingSold;
    this.labelIdSellingSold = labelIdSellingSold;
    this.labelTotalPriceSellingSold = labelTotalPriceSellingSold;
    this.labelTotalSellingSold = labelTotalSellingSold;
    this.labelTotalShippingSellingSold = labelTotalShippingSellingSold;
    this.recyclerSellingSold = recyclerSellingSold;
    this.shippingSellingSold = shippingSellingSold;
    this.tagCoshipingSellingSold = tagCoshipingSellingSold;
    this.textCoshipingSellingSold = textCoshipingSellingSold;
    this.textIdSellingSold = textIdSellingSold;
    this.textLabelSellingSold = textLabelSellingSold;
    this.textTotalPriceSellingSold = textTotalPriceSellingSold;
    this.textTotalSellingSold = textTotalSellingSold;
    this.textTotalShippingSellingSold = textTotalShippingSellingSold;
    this.userSellingSold = userSellingSold;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then get no parent-built layout params,
   * and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemSellingSoldCombinedShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellingSoldCombinedShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the new root itself; with true it would return parent, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_selling_sold_combined_shipping, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. The view is added
    // before bind runs, so if a child is missing, the exception leaves root already attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellingSoldCombinedShippingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every break jumps past the return to the error path at the end. The block itself can only
    // finish by returning, so reaching the code after it means some view was missing.
    missingId: {
      id = R.id.button_more_selling_sold;
      // findChildViewById returns null when no descendant of rootView has this id. Lookups follow
      // the field order, so when several views are missing only the first in this sequence is
      // named. For example, if both button_more_selling_sold and user_selling_sold are absent, the
      // error names button_more_selling_sold.
      Button buttonMoreSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreSellingSold == null) {
        break missingId;
      }

      id = R.id.button_primary_selling_sold;
      Button buttonPrimarySellingSold = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimarySellingSold == null) {
        break missingId;
      }

      id = R.id.button_secondary_selling_sold;
      Button buttonSecondarySellingSold = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondarySellingSold == null) {
        break missingId;
      }

      id = R.id.button_tertiary_selling_sold;
      Button buttonTertiarySellingSold = ViewBindings.findChildViewById(rootView, id);
      if (buttonTertiarySellingSold == null) {
        break missingId;
      }

      id = R.id.container_actions_selling_sold;
      LinearLayout containerActionsSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (containerActionsSellingSold == null) {
        break missingId;
      }

      id = R.id.divider_selling_sold;
      View dividerSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (dividerSellingSold == null) {
        break missingId;
      }

      id = R.id.divider_top_selling_sold;
      View dividerTopSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopSellingSold == null) {
        break missingId;
      }

      id = R.id.label_id_selling_sold;
      TextView labelIdSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (labelIdSellingSold == null) {
        break missingId;
      }

      id = R.id.label_total_price_selling_sold;
      TextView labelTotalPriceSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPriceSellingSold == null) {
        break missingId;
      }

      id = R.id.label_total_selling_sold;
      TextView labelTotalSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalSellingSold == null) {
        break missingId;
      }

      id = R.id.label_total_shipping_selling_sold;
      TextView labelTotalShippingSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalShippingSellingSold == null) {
        break missingId;
      }

      id = R.id.recycler_selling_sold;
      RecyclerView recyclerSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSellingSold == null) {
        break missingId;
      }

      id = R.id.shipping_selling_sold;
      ShippingBuyingSellingCell shippingSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (shippingSellingSold == null) {
        break missingId;
      }

      id = R.id.tag_coshiping_selling_sold;
      CombinedShippingTag tagCoshipingSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (tagCoshipingSellingSold == null) {
        break missingId;
      }

      id = R.id.text_coshiping_selling_sold;
      TextView textCoshipingSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textCoshipingSellingSold == null) {
        break missingId;
      }

      id = R.id.text_id_selling_sold;
      TextView textIdSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textIdSellingSold == null) {
        break missingId;
      }

      id = R.id.text_label_selling_sold;
      TextView textLabelSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSellingSold == null) {
        break missingId;
      }

      id = R.id.text_total_price_selling_sold;
      TextView textTotalPriceSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPriceSellingSold == null) {
        break missingId;
      }

      id = R.id.text_total_selling_sold;
      TextView textTotalSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSellingSold == null) {
        break missingId;
      }

      id = R.id.text_total_shipping_selling_sold;
      TextView textTotalShippingSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (textTotalShippingSellingSold == null) {
        break missingId;
      }

      id = R.id.user_selling_sold;
      // Last lookup; once it succeeds, every constructor argument is known to be non-null.
      UserBuyingSellingCell userSellingSold = ViewBindings.findChildViewById(rootView, id);
      if (userSellingSold == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A root of another type
      // throws ClassCastException here, after all child lookups have passed.
      return new ItemSellingSoldCombinedShippingBinding((ConstraintLayout) rootView,
          buttonMoreSellingSold, buttonPrimarySellingSold, buttonSecondarySellingSold,
          buttonTertiarySellingSold, containerActionsSellingSold, dividerSellingSold,
          dividerTopSellingSold, labelIdSellingSold, labelTotalPriceSellingSold,
          labelTotalSellingSold, labelTotalShippingSellingSold, recyclerSellingSold,
          shippingSellingSold, tagCoshipingSellingSold, textCoshipingSellingSold,
          textIdSellingSold, textLabelSellingSold, textTotalPriceSellingSold, textTotalSellingSold,
          textTotalShippingSellingSold, userSellingSold);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // user_selling_sold gives a message ending in id/user_selling_sold. This local reuses the
    // label's name, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, which return its result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
