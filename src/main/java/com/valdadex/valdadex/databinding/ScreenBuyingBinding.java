package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ScreenBuyingBinding implements ViewBinding {
  /**
   * Same instance as fragmentContent; bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BigIconCell buyingAwaiting;

  @NonNull
  public final LinearLayout buyingBase;

  @NonNull
  public final BigIconCell buyingFavoriteSellers;

  @NonNull
  public final BigIconCell buyingFeedback;

  @NonNull
  public final RelativeLayout buyingFragmentContainer;

  @NonNull
  public final BigIconCell buyingLost;

  @NonNull
  public final BigIconCell buyingOngoing;

  @NonNull
  public final BigIconCell buyingOutbid;

  @NonNull
  public final BigIconCell buyingSavedSearches;

  @NonNull
  public final BigIconCell buyingWishlist;

  @NonNull
  public final BigIconCell buyingWon;

  @NonNull
  public final FrameLayout containerSavedSearches;

  /**
   * Not looked up by ID: it is the root view itself, so any code that changes this layout acts on
   * the whole screen.
   */
  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final ValdadexPullToRefresh pullToRefresh;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView todoHeader;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * argument can be null. Argument order must match the field list: nine parameters share the
   * BigIconCell type, and a swap would still compile.
   */
  private ScreenBuyingBinding(@NonNull RelativeLayout rootView, @NonNull BigIconCell buyingAwaiting,
      @NonNull LinearLayout buyingBase, @NonNull BigIconCell buyingFavoriteSellers,
      @NonNull BigIconCell buyingFeedback, @NonNull RelativeLayout buyingFragmentContainer,
      @NonNull BigIconCell buyingLost, @NonNull BigIconCell buyingOngoing,
      @NonNull BigIconCell buyingOutbid, @NonNull BigIconCell buyingSavedSearches,
      @NonNull BigIconCell buyingWishlist, @NonNull BigIconCell buyingWon,
      @NonNull FrameLayout containerSavedSearches, @NonNull RelativeLayout fragmentContent,
      @NonNull ValdadexPullToRefresh pullToRefresh, @NonNull NestedScrollView scrollView,
      @NonNull TextView todoHeader, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buyingAwaiting = buyingAwaiting;
    this.buyingBase = buyingBase;
    this.buyingFavoriteSellers = buyingFavoriteSellers;
    this.buyingFeedback = buyingFeedback;
    this.buyingFragmentContainer = buyingFragmentContainer;
    this.buyingLost = buyingLost;
    this.buyingOngoing = buyingOngoing;
    this.buyingOutbid = buyingOutbid;
    this.buyingSavedSearches = buyingSavedSearches;
    this.buyingWishlist = buyingWishlist;
    this.buyingWon = buyingWon;
    this.containerSavedSearches = containerSavedSearches;
    this.fragmentContent = fragmentContent;
    this.pullToRefresh = pullToRefresh;
    this.scrollView = scrollView;
    this.todoHeader = todoHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBuyingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached; the caller adds getRoot() to its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBuyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root, never the
    // parent; bind casts that root below.
    View root = inflater.inflate(R.layout.screen_buying, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBuyingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the view that failed, and the
    // message below names that view.
    missingId: {
      id = R.id.buying_awaiting;
      BigIconCell buyingAwaiting = ViewBindings.findChildViewById(rootView, id);
      if (buyingAwaiting == null) {
        break missingId;
      }

      id = R.id.buying_base;
      LinearLayout buyingBase = ViewBindings.findChildViewById(rootView, id);
      if (buyingBase == null) {
        break missingId;
      }

      id = R.id.buying_favorite_sellers;
      BigIconCell buyingFavoriteSellers = ViewBindings.findChildViewById(rootView, id);
      if (buyingFavoriteSellers == null) {
        break missingId;
      }

      id = R.id.buying_feedback;
      BigIconCell buyingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buyingFeedback == null) {
        break missingId;
      }

      id = R.id.buying_fragment_container;
      RelativeLayout buyingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.buying_lost;
      BigIconCell buyingLost = ViewBindings.findChildViewById(rootView, id);
      if (buyingLost == null) {
        break missingId;
      }

      id = R.id.buying_ongoing;
      BigIconCell buyingOngoing = ViewBindings.findChildViewById(rootView, id);
      if (buyingOngoing == null) {
        break missingId;
      }

      id = R.id.buying_outbid;
      BigIconCell buyingOutbid = ViewBindings.findChildViewById(rootView, id);
      if (buyingOutbid == null) {
        break missingId;
      }

      id = R.id.buying_saved_searches;
      BigIconCell buyingSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (buyingSavedSearches == null) {
        break missingId;
      }

      id = R.id.buying_wishlist;
      BigIconCell buyingWishlist = ViewBindings.findChildViewById(rootView, id);
      if (buyingWishlist == null) {
        break missingId;
      }

      id = R.id.buying_won;
      BigIconCell buyingWon = ViewBindings.findChildViewById(rootView, id);
      if (buyingWon == null) {
        break missingId;
      }

      id = R.id.container_saved_searches;
      FrameLayout containerSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (containerSavedSearches == null) {
        break missingId;
      }

      // The root fills fragmentContent without any search. A root that is not a RelativeLayout
      // fails here with ClassCastException, before the remaining four lookups run, so that error
      // wins even if a later view is also missing.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      id = R.id.pull_to_refresh;
      ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // rootView and fragmentContent both receive the same cast root; the other arguments follow
      // the field order. Example: a RelativeLayout root with all sixteen IDs present beneath it
      // yields a binding where getRoot() == fragmentContent.
      return new ScreenBuyingBinding(fragmentContent, buyingAwaiting, buyingBase,
          buyingFavoriteSellers, buyingFeedback, buyingFragmentContainer, buyingLost,
          buyingOngoing, buyingOutbid, buyingSavedSearches, buyingWishlist, buyingWon,
          containerSavedSearches, fragmentContent, pullToRefresh, scrollView, todoHeader, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
