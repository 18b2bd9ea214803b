/*
 * Holds typed references to the views of the account screen layout: a coordinator root with an app
 * bar, a collapsing toolbar, a nested scroll view, a pull-to-refresh view, a frame container and
 * four ComposeViews. The inflate overloads build the layout from CommonResourceIds.account_screen
 * and hand its root to bind. bind looks up each child by its ResourceIds entry and fails on the
 * first one that is absent. Only when every lookup succeeds does it call the private constructor,
 * so an instance exists only with all nine children found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.components.AccountCollapsingToolbar;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;

public final class AccountScreenBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as CoordinatorLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AccountCollapsingToolbar collapsingToolbar;

  @NonNull
  public final ComposeView bodyCompose;

  @NonNull
  public final ComposeView contentCompose;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ValdadexPullToRefresh refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private AccountScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AccountCollapsingToolbar collapsingToolbar, @NonNull ComposeView bodyCompose,
      @NonNull ComposeView contentCompose, @NonNull FrameLayout containerLayout,
      @NonNull ComposeView footerCompose, @NonNull ComposeView headerCompose,
      @NonNull ValdadexPullToRefresh refreshLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.bodyCompose = bodyCompose;
    this.contentCompose = contentCompose;
    this.containerLayout = containerLayout;
    this.footerCompose = footerCompose;
    this.headerCompose = headerCompose;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root tag produce no LayoutParams
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build LayoutParams for
    // that parent type, while the add is left to the next line; with attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(CommonResourceIds.account_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static AccountScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // Lookup order decides which id is reported: if header_compose is present but body_compose and
    // footer_compose are both absent, the break happens with id set to body_compose, and the
    // message names only that one.
    missingId: {
      id = ResourceIds.header_compose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = ResourceIds.body_compose;
      ComposeView bodyCompose = ViewBindings.findChildViewById(rootView, id);
      if (bodyCompose == null) {
        break missingId;
      }

      id = ResourceIds.footer_compose;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      id = ResourceIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.collapsing_toolbar;
      AccountCollapsingToolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.content_compose;
      ComposeView contentCompose = ViewBindings.findChildViewById(rootView, id);
      if (contentCompose == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      ValdadexPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.container;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a missing child is reported before a
      // root of the wrong type, which would raise ClassCastException here.
      return new AccountScreenBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          bodyCompose, contentCompose, containerLayout, footerCompose, headerCompose,
          refreshLayout, scrollView);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
