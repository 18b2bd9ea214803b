/*
 * Binds the fragment_recommendations_result layout's two views to typed fields. inflate inflates
 * and passes the root to bind, and bind builds the binding only when both ids are found under that
 * root. Otherwise it throws naming the one that was missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdadex.valdadex.R;
import androidx.recyclerview.widget.RecyclerView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;

/**
 * Binds fragment_recommendations_result: a pull-to-refresh list of recommended listings.
 */
public final class FragmentRecommendationsResultBinding implements ViewBinding {
  /**
   * The FrameLayout root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * The pull-to-refresh wrapper that sits around the list.
   */
  @NonNull
  public final ValdadexPullToRefresh pullToRefresh;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private constructor; bind is the only caller.
   */
  private FragmentRecommendationsResultBinding(@NonNull FrameLayout rootView, @NonNull ValdadexPullToRefresh pullToRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout params from the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendationsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand only when attachToParent is true. Parent
    // must not be null then.
    View root = inflater.inflate(R.layout.fragment_recommendations_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendationsResultBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control breaks out with id naming that view.
    missingId: {
      id = R.id.pull_to_refresh;
      ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      // The list lookup below runs only after this one succeeds.
      if (pullToRefresh == null) break missingId;
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FragmentRecommendationsResultBinding((FrameLayout) rootView, pullToRefresh, recyclerView);
    }
    // getResourceName resolves the id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
