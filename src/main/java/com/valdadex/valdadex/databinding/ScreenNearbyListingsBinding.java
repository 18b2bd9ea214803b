/*
 * Binds the views of screen_nearby_listings to typed final fields: a spinner, an app bar, custom
 * tab and collapsing-toolbar views, and a ViewPager. inflate creates the tree under an optional
 * parent and passes the root to bind. bind resolves each child by id in alphabetical field order,
 * throwing at the first missing one, and only then casts the root to CoordinatorLayout for
 * getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout;

public final class ScreenNearbyListingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final AppBarLayout nearbyListingsAppBar;

  /**
   * The tabs and the toolbar are typed as the app's own components, so their extra methods are
   * available without casting.
   */
  @NonNull
  public final ValdadexTabLayout nearbyListingsTabs;

  @NonNull
  public final BasicCollapsingToolbar nearbyListingsToolbar;

  @NonNull
  public final ViewPager nearbyListingsViewpager;

  private ScreenNearbyListingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull AppBarLayout nearbyListingsAppBar,
      @NonNull ValdadexTabLayout nearbyListingsTabs,
      @NonNull BasicCollapsingToolbar nearbyListingsToolbar,
      @NonNull ViewPager nearbyListingsViewpager) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.nearbyListingsAppBar = nearbyListingsAppBar;
    this.nearbyListingsTabs = nearbyListingsTabs;
    this.nearbyListingsToolbar = nearbyListingsToolbar;
    this.nearbyListingsViewpager = nearbyListingsViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenNearbyListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenNearbyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. A true attachToParent with a null
    // parent throws on addView below.
    View root = inflater.inflate(R.layout.screen_nearby_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenNearbyListingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one path to the throw, and id still names that
    // lookup when it gets there.
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.nearby_listings_app_bar;
      AppBarLayout nearbyListingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsAppBar == null) {
        break missingId;
      }

      id = R.id.nearby_listings_tabs;
      // The generic lookup casts to ValdadexTabLayout on assignment, so a view with this id but of
      // another class fails with ClassCastException.
      ValdadexTabLayout nearbyListingsTabs = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsTabs == null) {
        break missingId;
      }

      id = R.id.nearby_listings_toolbar;
      BasicCollapsingToolbar nearbyListingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsToolbar == null) {
        break missingId;
      }

      id = R.id.nearby_listings_viewpager;
      ViewPager nearbyListingsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsViewpager == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a missing child is reported
      // before a wrong root type would show.
      return new ScreenNearbyListingsBinding((CoordinatorLayout) rootView, loadingSpinner,
          nearbyListingsAppBar, nearbyListingsTabs, nearbyListingsToolbar, nearbyListingsViewpager);
    }
    // For example, a missing ViewPager gives a message ending in id/nearby_listings_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
