/*
 * Inflates or wraps search_toolbar_layout: a RelativeLayout root holding a search toolbar and four
 * FrameLayout containers for search, results, empty and autocomplete content. inflate creates the
 * tree and passes its root to bind, which finds the five children by id in a fixed order and
 * either builds the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

/**
 * @see SearchToolbarLayoutBinding#getRoot()
 * @see SearchToolbarLayoutBinding#bind(View)
 * @see SearchToolbarLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class SearchToolbarLayoutBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout root of search_toolbar_layout and its five required children.
   * Instances come only from bind, so no field is ever null.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** The autocomplete pane over the results: the view with id searchFragmentContainer. */
  @NonNull
  public final FrameLayout autoCompleteContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout resultsContainer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final SearchToolbar2 searchToolbar;

  /**
   * Parameters follow field declaration order while bind looks views up in a different order; four
   * of them are FrameLayout, so swapping two still compiles and puts the wrong container in a
   * field.
   */
  private SearchToolbarLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout autoCompleteContainer, @NonNull final FrameLayout emptyContainer, @NonNull final FrameLayout resultsContainer,
      @NonNull final FrameLayout searchContainer, @NonNull final SearchToolbar2 searchToolbar) {
    this.rootView = rootView;
    this.autoCompleteContainer = autoCompleteContainer;
    this.emptyContainer = emptyContainer;
    this.resultsContainer = resultsContainer;
    this.searchContainer = searchContainer;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is given to inflate only to build layout parameters; the attach below requires a
    // non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.search_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SearchToolbarLayoutBinding.bind(root);
  }

  @NonNull
  public static SearchToolbarLayoutBinding bind(@NonNull final View rootView) {
    int id;
    // id carries the current lookup out of the block on a break. For example, if empty_container
    // is missing, the search container, toolbar and results container have been found, and the
    // message names empty_container while searchFragmentContainer is never checked.
    missingId: {
      id = R.id.search_container;
      final FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      id = R.id.search_toolbar;
      final SearchToolbar2 searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      id = R.id.results_container;
      final FrameLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }
      id = R.id.empty_container;
      final FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // Unlike the other four ids, this one comes from com.valdadex.valdadex.R rather than
      // app.resources2.R; if the lookup fails, the message still names it through rootView's
      // Resources.
      id = com.valdadex.valdadex.R.id.searchFragmentContainer;
      final FrameLayout autoCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteContainer == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a RelativeLayout. This runs only after all
      // five lookups have succeeded.
      return new SearchToolbarLayoutBinding((RelativeLayout) rootView, autoCompleteContainer,
          emptyContainer,
          resultsContainer, searchContainer, searchToolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
