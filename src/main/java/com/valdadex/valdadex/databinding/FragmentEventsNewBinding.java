/*
 * Gives typed access to the views of the fragment_events_new layout, whose root is a LinearLayout
 * rather than a ConstraintLayout. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up four required children by id and returns a binding only when all are
 * present; otherwise it throws with the name of the first one missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class FragmentEventsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleToolbar eventsToolbar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NoResultsView noEventsView;

  @NonNull
  public final ValdadexPullToRefresh pullToRefresh;

  private FragmentEventsNewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleToolbar eventsToolbar, @NonNull ListView listView,
      @NonNull NoResultsView noEventsView, @NonNull ValdadexPullToRefresh pullToRefresh) {
    this.rootView = rootView;
    this.eventsToolbar = eventsToolbar;
    this.listView = listView;
    this.noEventsView = noEventsView;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that match that container,
    // while the branch below handles adding it.
    View root = inflater.inflate(R.layout.fragment_events_new, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing: with list_view
      // and pull_to_refresh both absent, the message names list_view.
      id = R.id.events_toolbar;
      SimpleToolbar eventsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventsToolbar == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_events_view;
      NoResultsView noEventsView = ViewBindings.findChildViewById(rootView, id);
      if (noEventsView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentEventsNewBinding((LinearLayout) rootView, eventsToolbar, listView,
          noEventsView, pullToRefresh);
    }
    // The name includes the package and type, e.g. com.valdadex.valdadex:id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
