/*
 * Holds typed references into R.layout.screen_home: an app bar, a coordinator layout, a collapsing
 * header, a sell button, a tab layout and a ViewPager. These sit under a FrameLayout root that is
 * also the fragmentContent field. The inflate overloads produce the tree and pass its root to
 * bind, which looks up the six children in order. bind either builds the binding or throws, naming
 * the first id it did not find. Fields are final, so each binding stays tied to the one tree it
 * was made from.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.HomeCollapsingToolbar;
import com.valdadex.valdadex.screens.dashboard.components.SellingDialogDisplayButton;

public final class ScreenHomeBinding implements ViewBinding {
  /**
   * Private; getRoot() hands it out typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Refers to the root itself, so this field and getRoot() return the same instance.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final HomeCollapsingToolbar header;

  @NonNull
  public final SellingDialogDisplayButton sellItemButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so a binding exists only after bind has checked every view.
   */
  private ScreenHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContent,
      @NonNull HomeCollapsingToolbar header, @NonNull SellingDialogDisplayButton sellItemButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContent = fragmentContent;
    this.header = header;
    this.sellItemButton = sellItemButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams and attachToRoot is false, so root is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.screen_home, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every search stores its id first, so a break leaves id on the view that was absent. If
    // appbar and coordinator_layout are found but header is not, the message names header.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast between two lookups, without changing id. A root that is not
      // a FrameLayout throws ClassCastException here.
      FrameLayout fragmentContent = (FrameLayout) rootView;

      id = R.id.header;
      HomeCollapsingToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sell_item_button;
      SellingDialogDisplayButton sellItemButton = ViewBindings.findChildViewById(rootView, id);
      if (sellItemButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ScreenHomeBinding((FrameLayout) rootView, appbar, coordinatorLayout,
          fragmentContent, header, sellItemButton, tabLayout, viewPager);
    }
    // Looks up the resource name for the failing id and throws, so callers never see a half-filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
