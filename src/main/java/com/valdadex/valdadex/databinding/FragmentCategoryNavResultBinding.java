/*
 * Gives typed access to the views of the fragment_category_nav_result layout: a progress bar, a
 * tab layout, a ViewPager and the root itself. inflate turns the layout into views and passes the
 * root to bind, which looks up the three children by id and throws if any is absent. The private
 * constructor runs only after that, so every field of a returned binding is non-null.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout;

public final class FragmentCategoryNavResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ValdadexTabLayout nearbyListingsTabs;

  @NonNull
  public final ViewPager nearbyListingsViewpager;

  /**
   * The same object as rootView and getRoot. bind takes it from the root by a cast, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentCategoryNavResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull ValdadexTabLayout nearbyListingsTabs,
      @NonNull ViewPager nearbyListingsViewpager, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.nearbyListingsTabs = nearbyListingsTabs;
    this.nearbyListingsViewpager = nearbyListingsViewpager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryNavResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryNavResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind must see the layout's root, not the parent, so inflate is told not to attach. Attaching
    // happens afterwards through addView, which fails on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_category_nav_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryNavResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first miss, leaving id set to that miss for
    // the message below.
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.nearby_listings_tabs;
      ValdadexTabLayout nearbyListingsTabs = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsTabs == null) {
        break missingId;
      }

      id = R.id.nearby_listings_viewpager;
      ViewPager nearbyListingsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsViewpager == null) {
        break missingId;
      }

      // No id is set for this step because no search happens. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentCategoryNavResultBinding((ConstraintLayout) rootView, loadingSpinner,
          nearbyListingsTabs, nearbyListingsViewpager, rootLayout);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. If only
    // the pager is absent, for example, the name ends in id/nearby_listings_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
