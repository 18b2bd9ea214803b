/*
 * Binds the image-results layout, whose root is a CoordinatorLayout, to typed final fields for its
 * views. bind looks up eleven children in a fixed order and only then builds the object through
 * the private constructor. Both inflate overloads end in bind. A missing child or a root of
 * another type aborts bind with an exception, so a returned binding has every field set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

public final class FragmentImageResultsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is never found by id lookup, only cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout leaveFeedbackBtn;

  @NonNull
  public final FrameLayout listingDivider;

  @NonNull
  public final LinearLayout newImageSearchButton;

  @NonNull
  public final LinearLayout newImageSearchFab;

  /**
   * resultsRecyclerView and similarListingsRecyclerView share a type, so swapping their ids in the
   * layout would still bind without error but put each list in the other's place.
   */
  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchToolbar2 searchToolbar;

  @NonNull
  public final RecyclerView similarListingsRecyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tipButton;

  private FragmentImageResultsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout leaveFeedbackBtn, @NonNull FrameLayout listingDivider,
      @NonNull LinearLayout newImageSearchButton, @NonNull LinearLayout newImageSearchFab,
      @NonNull RecyclerView resultsRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull SearchToolbar2 searchToolbar, @NonNull RecyclerView similarListingsRecyclerView,
      @NonNull TabLayout tabs, @NonNull LinearLayout tipButton) {
    this.rootView = rootView;
    this.image = image;
    this.leaveFeedbackBtn = leaveFeedbackBtn;
    this.listingDivider = listingDivider;
    this.newImageSearchButton = newImageSearchButton;
    this.newImageSearchFab = newImageSearchFab;
    this.resultsRecyclerView = resultsRecyclerView;
    this.scrollView = scrollView;
    this.searchToolbar = searchToolbar;
    this.similarListingsRecyclerView = similarListingsRecyclerView;
    this.tabs = tabs;
    this.tipButton = tipButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, which bind
    // needs, while parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_image_results, parent, false);
    // Passing true with a null parent fails at addView, because parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the first view that was not found.
    // Views after it are never looked up.
    missingId: {
      id = R.id.image;
      // findChildViewById searches only below rootView. A view type that differs from the declared
      // one throws ClassCastException on assignment.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leave_feedback_btn;
      LinearLayout leaveFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.listing_divider;
      FrameLayout listingDivider = ViewBindings.findChildViewById(rootView, id);
      if (listingDivider == null) {
        break missingId;
      }

      id = R.id.new_image_search_button;
      LinearLayout newImageSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (newImageSearchButton == null) {
        break missingId;
      }

      id = R.id.new_image_search_fab;
      LinearLayout newImageSearchFab = ViewBindings.findChildViewById(rootView, id);
      if (newImageSearchFab == null) {
        break missingId;
      }

      id = R.id.results_recycler_view;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      SearchToolbar2 searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.similar_listings_recycler_view;
      RecyclerView similarListingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarListingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tip_button;
      LinearLayout tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups pass, so a wrong root type surfaces as
      // ClassCastException here.
      return new FragmentImageResultsBinding((CoordinatorLayout) rootView, image, leaveFeedbackBtn,
          listingDivider, newImageSearchButton, newImageSearchFab, resultsRecyclerView, scrollView,
          searchToolbar, similarListingsRecyclerView, tabs, tipButton);
    }
    // Example: if tabs were absent after the nine earlier lookups succeed, id is R.id.tabs and the
    // message ends in ":id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
