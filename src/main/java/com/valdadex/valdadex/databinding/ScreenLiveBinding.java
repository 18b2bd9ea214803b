/*
 * Binds R.layout.screen_live, whose root is a SwipeRefreshLayout holding a RecyclerView. bind
 * finds the RecyclerView by id and exposes the root both through getRoot() and as refreshLive. If
 * the RecyclerView is absent, it throws naming that id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ScreenLiveBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerLive;

  /**
   * Same instance as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLive;

  private ScreenLiveBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerLive, @NonNull SwipeRefreshLayout refreshLive) {
    this.rootView = rootView;
    this.recyclerLive = recyclerLive;
    this.refreshLive = refreshLive;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.screen_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_live;
      RecyclerView recyclerLive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshLive = (SwipeRefreshLayout) rootView;

      return new ScreenLiveBinding((SwipeRefreshLayout) rootView, recyclerLive, refreshLive);
    }
    // Only recycler_live can fail here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
