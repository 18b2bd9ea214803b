/*
 * Wraps the screen_thread_collection layout, whose root is a RelativeLayout, in typed references
 * to three children: an empty-state view, a pull-to-refresh component and a list. Inflating goes
 * through bind, which looks the children up by id in a fixed order and throws, naming the first id
 * it cannot find. A constructed binding therefore never holds a null child.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.screens.messaging.NoMessagesView;

public final class ScreenThreadCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoMessagesView threadsCollectionEmpty;

  @NonNull
  public final ValdadexPullToRefresh threadsCollectionPullToRefresh;

  @NonNull
  public final RecyclerView threadsCollectionRecyclerview;

  /**
   * Only bind calls this, so all three views are known to be present.
   */
  private ScreenThreadCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NoMessagesView threadsCollectionEmpty,
      @NonNull ValdadexPullToRefresh threadsCollectionPullToRefresh,
      @NonNull RecyclerView threadsCollectionRecyclerview) {
    this.rootView = rootView;
    this.threadsCollectionEmpty = threadsCollectionEmpty;
    this.threadsCollectionPullToRefresh = threadsCollectionPullToRefresh;
    this.threadsCollectionRecyclerview = threadsCollectionRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenThreadCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenThreadCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it. addView then
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_thread_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenThreadCollectionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor call and leaves id holding the lookup
    // that failed. The checks run in field order, so if both the pull-to-refresh and the list are
    // absent, the error names threads_collection_pull_to_refresh.
    missingId: {
      id = R.id.threads_collection_empty;
      NoMessagesView threadsCollectionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (threadsCollectionEmpty == null) {
        break missingId;
      }

      id = R.id.threads_collection_pull_to_refresh;
      ValdadexPullToRefresh threadsCollectionPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (threadsCollectionPullToRefresh == null) {
        break missingId;
      }

      id = R.id.threads_collection_recyclerview;
      RecyclerView threadsCollectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (threadsCollectionRecyclerview == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ScreenThreadCollectionBinding((RelativeLayout) rootView, threadsCollectionEmpty,
          threadsCollectionPullToRefresh, threadsCollectionRecyclerview);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.valdadex.valdadex:id/threads_collection_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
