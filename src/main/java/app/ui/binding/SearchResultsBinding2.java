/*
 * Binds the search results screen. Its CoordinatorLayout root holds a logo, filter row, content
 * frame, retry and clear buttons, two recycler views, a nested scroll view, a SearchToolbar2, tabs
 * and a bottom bar. inflate builds the layout and delegates to bind. bind looks up eleven children
 * in a fixed order and throws a NullPointerException naming the first one that is absent. The root
 * is exposed twice, through getRoot() and through the coordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @see CommonResourceIds#searchResultsLayout
 */
public final class SearchResultsBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final RecyclerView resultList;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchToolbar2 toolbar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout bottomBar;

  private SearchResultsBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final ImageView logo, @NonNull final LinearLayout filterLayout,
      @NonNull final FrameLayout contentFrame, @NonNull final Button retryButton,
      @NonNull final Button clearButton, @NonNull final RecyclerView resultList,
      @NonNull final CoordinatorLayout coordinator, @NonNull final NestedScrollView scrollView,
      @NonNull final SearchToolbar2 toolbar, @NonNull final RecyclerView itemList,
      @NonNull final TabLayout tabs, @NonNull final LinearLayout bottomBar) {
    this.rootView = rootView;
    this.logo = logo;
    this.filterLayout = filterLayout;
    this.contentFrame = contentFrame;
    this.retryButton = retryButton;
    this.clearButton = clearButton;
    this.resultList = resultList;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.itemList = itemList;
    this.tabs = tabs;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added by the addView call below,
    // only when attachToParent is set.
    final View root = inflater.inflate(CommonResourceIds.searchResultsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding2 bind(@NonNull final View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if the tabs are missing, the break happens
    // with id == ResourceIds.tabs after the earlier nine finds succeeded, and the bottom bar is
    // never searched.
    missingId:
    {
      id = ResourceIds.searchLogo;
      final ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.filterLayout;
      final LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentFrame;
      final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.retryButton;
      final Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.clearButton;
      final Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ResourceIds.resultList;
      final RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The coordinator needs no lookup because it is the root cast. The cast throws
      // ClassCastException unless rootView is a CoordinatorLayout, and it runs before the lookups
      // that follow.
      final CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.scrollView;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar is a custom view type, so the view carrying this id must be a SearchToolbar2.
      // Otherwise the generic result cannot be assigned and a ClassCastException is thrown.
      id = ResourceIds.searchToolbar;
      final SearchToolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.itemList;
      final RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.tabs;
      final TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.bottomBar;
      final LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // coordinator is passed as both the root argument and the coordinator argument, so both
      // fields refer to one view.
      return new SearchResultsBinding2(coordinator, logo, filterLayout, contentFrame, retryButton,
          clearButton, resultList, coordinator, scrollView, toolbar, itemList, tabs, bottomBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
