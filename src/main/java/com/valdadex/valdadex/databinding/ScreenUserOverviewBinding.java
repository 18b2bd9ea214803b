/*
 * Binds the screen_user_overview layout: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, tabs, a pager, a loading indicator, a pull-to-refresh component, a notice banner and a
 * decoration container. inflate creates the tree, and bind collects the eight children by id,
 * failing on the first one that is absent. The coordinatorTest field is the root itself rather
 * than a child. After construction the references are fixed, and callers read them directly.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexCollapsingToolbar;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout;

public final class ScreenUserOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here rather than finding a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorTest;

  @NonNull
  public final FrameLayout decorationContainer;

  @NonNull
  public final LinearLayout noticeBanner;

  /**
   * AppBarLayout comes from the Material library, while the toolbar, pull-to-refresh and tab
   * fields use the project's component classes. Each layout element must have a matching class, or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout userOverviewAppbar;

  @NonNull
  public final ValdadexCollapsingToolbar userOverviewCollapsingToolbar;

  @NonNull
  public final ProgressBar userOverviewLoading;

  @NonNull
  public final ValdadexPullToRefresh userOverviewPtr;

  @NonNull
  public final ValdadexTabLayout userOverviewTabs;

  @NonNull
  public final ViewPager userOverviewViewpager;

  /**
   * Private. bind passes all ten views by position, so changing the fields means changing both
   * places.
   */
  private ScreenUserOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorTest, @NonNull FrameLayout decorationContainer,
      @NonNull LinearLayout noticeBanner, @NonNull AppBarLayout userOverviewAppbar,
      @NonNull ValdadexCollapsingToolbar userOverviewCollapsingToolbar,
      @NonNull ProgressBar userOverviewLoading, @NonNull ValdadexPullToRefresh userOverviewPtr,
      @NonNull ValdadexTabLayout userOverviewTabs, @NonNull ViewPager userOverviewViewpager) {
    this.rootView = rootView;
    this.coordinatorTest = coordinatorTest;
    this.decorationContainer = decorationContainer;
    this.noticeBanner = noticeBanner;
    this.userOverviewAppbar = userOverviewAppbar;
    this.userOverviewCollapsingToolbar = userOverviewCollapsingToolbar;
    this.userOverviewLoading = userOverviewLoading;
    this.userOverviewPtr = userOverviewPtr;
    this.userOverviewTabs = userOverviewTabs;
    this.userOverviewViewpager = userOverviewViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenUserOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenUserOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only guides the layout params. Attachment follows explicitly and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_user_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenUserOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a CoordinatorLayout therefore throws
      // ClassCastException at once, before any missing-id error can be reported.
      CoordinatorLayout coordinatorTest = (CoordinatorLayout) rootView;

      // From here on, id is set before each search, so a break carries the failed id out of the
      // block. The first absent view in this order is the one reported; for example, notice_banner
      // is named ahead of user_overview_tabs when both are missing.
      id = R.id.decoration_container;
      FrameLayout decorationContainer = ViewBindings.findChildViewById(rootView, id);
      if (decorationContainer == null) {
        break missingId;
      }

      id = R.id.notice_banner;
      LinearLayout noticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (noticeBanner == null) {
        break missingId;
      }

      id = R.id.user_overview_appbar;
      AppBarLayout userOverviewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (userOverviewAppbar == null) {
        break missingId;
      }

      id = R.id.user_overview_collapsing_toolbar;
      ValdadexCollapsingToolbar userOverviewCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userOverviewCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.user_overview_loading;
      ProgressBar userOverviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (userOverviewLoading == null) {
        break missingId;
      }

      id = R.id.user_overview_ptr;
      ValdadexPullToRefresh userOverviewPtr = ViewBindings.findChildViewById(rootView, id);
      if (userOverviewPtr == null) {
        break missingId;
      }

      id = R.id.user_overview_tabs;
      ValdadexTabLayout userOverviewTabs = ViewBindings.findChildViewById(rootView, id);
      if (userOverviewTabs == null) {
        break missingId;
      }

      id = R.id.user_overview_viewpager;
      // This is the androidx.viewpager ViewPager, so the layout must declare that same class.
      ViewPager userOverviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userOverviewViewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found their views. rootView and coordinatorTest
      // receive the same root reference.
      return new ScreenUserOverviewBinding((CoordinatorLayout) rootView, coordinatorTest,
          decorationContainer, noticeBanner, userOverviewAppbar, userOverviewCollapsingToolbar,
          userOverviewLoading, userOverviewPtr, userOverviewTabs, userOverviewViewpager);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.valdadex.valdadex:id/notice_banner". It is used only to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
