/*
 * Binds the screen_basic_list layout: a RelativeLayout root holding a SimpleToolbar, a
 * ValdadexPullToRefresh, a ListView, an UndoNotification, a NoResultsViewProgressBar and an inner
 * RelativeLayout. inflate produces the tree and hands it to bind, and bind can also take a tree
 * that is already inflated. All six child lookups must succeed before the object exists, so
 * holders of a binding can use every field without null checks.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsViewProgressBar;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.dropdowns.UndoNotification;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ScreenBasicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID under the root, so it is a descendant of rootView and not the root itself.
   */
  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final ListView list;

  @NonNull
  public final UndoNotification listUndo;

  @NonNull
  public final NoResultsViewProgressBar noResult;

  @NonNull
  public final ValdadexPullToRefresh pullToRefresh;

  @NonNull
  public final SimpleToolbar toolbar;

  private ScreenBasicListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContent, @NonNull ListView list,
      @NonNull UndoNotification listUndo, @NonNull NoResultsViewProgressBar noResult,
      @NonNull ValdadexPullToRefresh pullToRefresh, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.list = list;
    this.listUndo = listUndo;
    this.noResult = noResult;
    this.pullToRefresh = pullToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBasicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is unattached, and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBasicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_basic_list, parent, false);
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBasicListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order; on the first null, the break skips the constructor and the throw
    // below reports that view's ID. Example: if list_undo is absent, fragment_content and list are
    // already found but discarded, and the message names list_undo.
    missingId: {
      id = R.id.fragment_content;
      RelativeLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_undo;
      UndoNotification listUndo = ViewBindings.findChildViewById(rootView, id);
      if (listUndo == null) {
        break missingId;
      }

      id = R.id.no_result;
      NoResultsViewProgressBar noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found.
      return new ScreenBasicListBinding((RelativeLayout) rootView, fragmentContent, list, listUndo,
          noResult, pullToRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
