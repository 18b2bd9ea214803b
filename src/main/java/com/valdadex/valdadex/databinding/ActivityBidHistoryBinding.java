/*
 * Binds the activity_bid_history layout, exposing its root RelativeLayout, a ListView for bid
 * history content, a SwipeRefreshLayout and a SimpleToolbar. Either inflate overload builds the
 * tree and hands it to bind. bind checks the three children in field order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivityBidHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView bidHistoryContent;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final SimpleToolbar toolbar;

  private ActivityBidHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView bidHistoryContent, @NonNull SwipeRefreshLayout refresh,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.bidHistoryContent = bidHistoryContent;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bid_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first missing view. If bid_history_content is present but refresh is
      // not, id still holds R.id.refresh at the break, the toolbar is never searched, and the
      // message names refresh.
      id = R.id.bid_history_content;
      ListView bidHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (bidHistoryContent == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityBidHistoryBinding((RelativeLayout) rootView, bidHistoryContent, refresh,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
