/*
 * Binds the views of the fragment_recommendations layout to typed fields. inflate builds the view
 * tree with attachToRoot false, adds it to the parent only when asked, then hands the root to
 * bind. bind resolves all ten required views in order and constructs the binding only once every
 * one is present. The first missing view ends the search with a NullPointerException.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdadex.valdadex.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_recommendations: the picks-for-you header, its collapsing toolbar and the tabbed pager.
 */
public final class FragmentRecommendationsBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;
  /**
   * The app bar that holds the collapsing toolbar.
   */
  @NonNull
  public final AppBarLayout appbar;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * Each field is final and non-null once bind has succeeded.
   */
  @NonNull
  public final ImageView imageHeader;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView description;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView toolbarTitle;
  /**
   * Ids are looked up only under this binding's root, so sharing the tab_layout id name with
   * activity_home causes no clash.
   */
  @NonNull
  public final TabLayout tabLayout;
  /**
   * The pager whose pages are shown under tabLayout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way in, and it passes only views it has checked.
   */
  private FragmentRecommendationsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imageHeader, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageHeader = imageHeader;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params even though it is not attached.
    View root = inflater.inflate(R.layout.fragment_recommendations, parent, false);
    // With true here, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error at the end with id still
    // set to the view that was missing.
    missingId: {
      // The lookups run in layout order. For example, if image_header were absent, appbar and
      // collapsing_toolbar would be found, and the error would name image_header.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) break missingId;
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) break missingId;
      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) break missingId;
      // Lookups go by id only, so the views need not be direct children of the root.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) break missingId;
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      // The last required view; once it is found, every view has been checked.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // The root is cast to CoordinatorLayout, which throws ClassCastException if the layout's
      // root has another type.
      return new FragmentRecommendationsBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar, imageHeader, icon, title, description, toolbar, toolbarTitle, tabLayout, viewPager);
    }
    // Reached only by a break, so id is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
