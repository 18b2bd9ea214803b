/*
 * Holds typed references to the views of the selling screen layout, so callers do not repeat id
 * lookups. A caller gets an instance from inflate, which builds the layout and passes its root to
 * bind, or by passing an already inflated root straight to bind. bind looks up each required child
 * by id in a fixed order. It either returns a binding with every field filled or throws at the
 * first id it cannot find, so no field is null once construction succeeds. The root must be a
 * RelativeLayout, and it is exposed both through getRoot and through fragmentContent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdelix.toolkit.view.scroll.RoamScrollView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.dashboard.components.SellingDialogDisplayButton;
import com.valdadex.valdadex.screens.selling.components.SellerStatisticsView;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance cannot change after it is built.
 */
public final class ScreenSellingBinding implements ViewBinding {
  /**
   * This is the same object as fragmentContent; it is kept private and handed out through getRoot
   * to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SellingDialogDisplayButton btnSellItems;

  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final ValdadexTextView monthlyListingsCell;

  @NonNull
  public final LinearLayout sellingBase;

  @NonNull
  public final BigIconCell sellingConfirm;

  @NonNull
  public final RoamScrollView sellingContent;

  @NonNull
  public final BigIconCell sellingEnterCombinedShipping;

  @NonNull
  public final BigIconCell sellingFeedback;

  @NonNull
  public final BigIconCell sellingForsale;

  @NonNull
  public final ValdadexPullToRefresh sellingPtr;

  @NonNull
  public final BigIconCell sellingShippingBags;

  @NonNull
  public final BigIconCell sellingSold;

  @NonNull
  public final SellerStatisticsView sellingStatistics;

  @NonNull
  public final BigIconCell sellingTemplates;

  @NonNull
  public final BigIconCell sellingTosend;

  @NonNull
  public final BigIconCell sellingUnsold;

  @NonNull
  public final ImageView spinningArrow;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView todoHeader;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been found in the layout; the constructor stores the references without further
   * checks.
   */
  private ScreenSellingBinding(@NonNull RelativeLayout rootView,
      @NonNull SellingDialogDisplayButton btnSellItems,
      @NonNull RelativeLayout fragmentContent, @NonNull ValdadexTextView monthlyListingsCell,
      @NonNull LinearLayout sellingBase, @NonNull BigIconCell sellingConfirm,
      @NonNull RoamScrollView sellingContent,
      @NonNull BigIconCell sellingEnterCombinedShipping, @NonNull BigIconCell sellingFeedback,
      @NonNull BigIconCell sellingForsale, @NonNull ValdadexPullToRefresh sellingPtr,
      @NonNull BigIconCell sellingShippingBags, @NonNull BigIconCell sellingSold,
      @NonNull SellerStatisticsView sellingStatistics, @NonNull BigIconCell sellingTemplates,
      @NonNull BigIconCell sellingTosend, @NonNull BigIconCell sellingUnsold,
      @NonNull ImageView spinningArrow, @NonNull LinearLayout statsContainer,
      @NonNull TextView todoHeader, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.btnSellItems = btnSellItems;
    this.fragmentContent = fragmentContent;
    this.monthlyListingsCell = monthlyListingsCell;
    this.sellingBase = sellingBase;
    this.sellingConfirm = sellingConfirm;
    this.sellingContent = sellingContent;
    this.sellingEnterCombinedShipping = sellingEnterCombinedShipping;
    this.sellingFeedback = sellingFeedback;
    this.sellingForsale = sellingForsale;
    this.sellingPtr = sellingPtr;
    this.sellingShippingBags = sellingShippingBags;
    this.sellingSold = sellingSold;
    this.sellingStatistics = sellingStatistics;
    this.sellingTemplates = sellingTemplates;
    this.sellingTosend = sellingTosend;
    this.sellingUnsold = sellingUnsold;
    this.spinningArrow = spinningArrow;
    this.statsContainer = statsContainer;
    this.todoHeader = todoHeader;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout given to bind, the top view of the layout that callers attach to
   * the screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSellingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still used to
    // build the root's layout params, but attaching is done by hand below, because an attaching
    // inflate returns the parent and bind needs the layout root.
    View root = inflater.inflate(R.layout.screen_selling, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attachToParent requires
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenSellingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out of it to the throw below, and only reaching
    // its end returns a binding. For example, if the layout lacks selling_ptr, the lookups through
    // sellingForsale succeed, id is left at R.id.selling_ptr, and the exception names that id.
    missingId: {
      id = R.id.btn_sell_items;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type, so a view with the right id but a different class fails with
      // ClassCastException rather than the missing-view error.
      SellingDialogDisplayButton btnSellItems = ViewBindings.findChildViewById(rootView, id);
      if (btnSellItems == null) {
        break missingId;
      }

      // The root itself fills fragmentContent, because the child search never matches the root.
      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and no id
      // is recorded because nothing is looked up.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      id = R.id.monthly_listings_cell;
      ValdadexTextView monthlyListingsCell = ViewBindings.findChildViewById(rootView, id);
      if (monthlyListingsCell == null) {
        break missingId;
      }

      id = R.id.selling_base;
      LinearLayout sellingBase = ViewBindings.findChildViewById(rootView, id);
      if (sellingBase == null) {
        break missingId;
      }

      id = R.id.selling_confirm;
      BigIconCell sellingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sellingConfirm == null) {
        break missingId;
      }

      id = R.id.selling_content;
      RoamScrollView sellingContent = ViewBindings.findChildViewById(rootView, id);
      if (sellingContent == null) {
        break missingId;
      }

      id = R.id.selling_enter_combined_shipping;
      BigIconCell sellingEnterCombinedShipping = ViewBindings.findChildViewById(rootView, id);
      if (sellingEnterCombinedShipping == null) {
        break missingId;
      }

      id = R.id.selling_feedback;
      BigIconCell sellingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sellingFeedback == null) {
        break missingId;
      }

      id = R.id.selling_forsale;
      BigIconCell sellingForsale = ViewBindings.findChildViewById(rootView, id);
      if (sellingForsale == null) {
        break missingId;
      }

      id = R.id.selling_ptr;
      ValdadexPullToRefresh sellingPtr = ViewBindings.findChildViewById(rootView, id);
      if (sellingPtr == null) {
        break missingId;
      }

      id = R.id.selling_shipping_bags;
      BigIconCell sellingShippingBags = ViewBindings.findChildViewById(rootView, id);
      if (sellingShippingBags == null) {
        break missingId;
      }

      id = R.id.selling_sold;
      BigIconCell sellingSold = ViewBindings.findChildViewById(rootView, id);
      if (sellingSold == null) {
        break missingId;
      }

      id = R.id.selling_statistics;
      SellerStatisticsView sellingStatistics = ViewBindings.findChildViewById(rootView, id);
      if (sellingStatistics == null) {
        break missingId;
      }

      id = R.id.selling_templates;
      BigIconCell sellingTemplates = ViewBindings.findChildViewById(rootView, id);
      if (sellingTemplates == null) {
        break missingId;
      }

      id = R.id.selling_tosend;
      BigIconCell sellingTosend = ViewBindings.findChildViewById(rootView, id);
      if (sellingTosend == null) {
        break missingId;
      }

      id = R.id.selling_unsold;
      BigIconCell sellingUnsold = ViewBindings.findChildViewById(rootView, id);
      if (sellingUnsold == null) {
        break missingId;
      }

      id = R.id.spinning_arrow;
      ImageView spinningArrow = ViewBindings.findChildViewById(rootView, id);
      if (spinningArrow == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.todo_header;
      TextView todoHeader = ViewBindings.findChildViewById(rootView, id);
      if (todoHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is passed twice, as rootView and
      // as fragmentContent.
      return new ScreenSellingBinding((RelativeLayout) rootView, btnSellItems, fragmentContent,
          monthlyListingsCell, sellingBase, sellingConfirm, sellingContent,
          sellingEnterCombinedShipping, sellingFeedback, sellingForsale, sellingPtr,
          sellingShippingBags, sellingSold, sellingStatistics, sellingTemplates, sellingTosend,
          sellingUnsold, spinningArrow, statsContainer, todoHeader, toolbar);
    }
    // getResourceName turns the integer id into a readable name of the form package:type/entry,
    // such as one ending in id/selling_ptr. It throws Resources.NotFoundException if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is ever reported, because the lookups stop at the first gap;
    // fixing it may reveal the next one on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
