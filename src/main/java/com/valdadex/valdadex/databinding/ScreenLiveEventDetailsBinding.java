/*
 * Binds the views of the screen_live_event_details layout to typed final fields, so screen code
 * can reach them without its own lookups. Both inflate methods build the view tree and hand its
 * root to bind. bind finds each required child by id, stops at the first one that is absent, and
 * otherwise passes every view to the private constructor. The root itself doubles as
 * coordinatorLiveEventDetails, so getRoot and that field return the same CoordinatorLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.live.components.LiveReminderButton;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field has passed a null check first.
 */
public final class ScreenLiveEventDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLiveEventDetails;

  @NonNull
  public final FrameLayout buttonLiveEventDetailsHeaderClose;

  @NonNull
  public final LiveReminderButton buttonLiveEventRemind;

  @NonNull
  public final Button buttonLiveEventWatchNow;

  @NonNull
  public final ConstraintLayout containerLiveEventDetailsToolbar;

  /**
   * This is not a separate child: bind fills it with the root view cast to CoordinatorLayout, so
   * it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLiveEventDetails;

  @NonNull
  public final ImageView imageLiveEventDetailsToolbarHeader;

  @NonNull
  public final RecyclerView recyclerLiveEventDetails;

  @NonNull
  public final SwipeRefreshLayout refreshLiveEventDetails;

  @NonNull
  public final TextView textLiveEventDetailsToolbarDescription;

  @NonNull
  public final TextView textLiveEventDetailsToolbarTitle;

  private ScreenLiveEventDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLiveEventDetails,
      @NonNull FrameLayout buttonLiveEventDetailsHeaderClose,
      @NonNull LiveReminderButton buttonLiveEventRemind, @NonNull Button buttonLiveEventWatchNow,
      @NonNull ConstraintLayout containerLiveEventDetailsToolbar,
      @NonNull CoordinatorLayout coordinatorLiveEventDetails,
      @NonNull ImageView imageLiveEventDetailsToolbarHeader,
      @NonNull RecyclerView recyclerLiveEventDetails,
      @NonNull SwipeRefreshLayout refreshLiveEventDetails,
      @NonNull TextView textLiveEventDetailsToolbarDescription,
      @NonNull TextView textLiveEventDetailsToolbarTitle) {
    this.rootView = rootView;
    this.appbarLiveEventDetails = appbarLiveEventDetails;
    this.buttonLiveEventDetailsHeaderClose = buttonLiveEventDetailsHeaderClose;
    this.buttonLiveEventRemind = buttonLiveEventRemind;
    this.buttonLiveEventWatchNow = buttonLiveEventWatchNow;
    this.containerLiveEventDetailsToolbar = containerLiveEventDetailsToolbar;
    this.coordinatorLiveEventDetails = coordinatorLiveEventDetails;
    this.imageLiveEventDetailsToolbarHeader = imageLiveEventDetailsToolbarHeader;
    this.recyclerLiveEventDetails = recyclerLiveEventDetails;
    this.refreshLiveEventDetails = refreshLiveEventDetails;
    this.textLiveEventDetailsToolbarDescription = textLiveEventDetailsToolbarDescription;
    this.textLiveEventDetailsToolbarTitle = textLiveEventDetailsToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLiveEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLiveEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters. With true,
    // the inflater would return parent instead of the inflated root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.screen_live_event_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLiveEventDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is one exit for every failed lookup: each break leaves id holding the id
    // that was not found, and leaving the block falls through to the throw. Lookups run in
    // alphabetical field order, so when two views are missing, the one earlier in that order is
    // reported.
    missingId: {
      id = R.id.appbar_live_event_details;
      // findChildViewById searches below the root, not the root itself. The assignment casts to
      // the declared type, so a view that has the right id but another class throws
      // ClassCastException instead of taking the missing-id path.
      AppBarLayout appbarLiveEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (appbarLiveEventDetails == null) {
        break missingId;
      }

      id = R.id.button_live_event_details_header_close;
      FrameLayout buttonLiveEventDetailsHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveEventDetailsHeaderClose == null) {
        break missingId;
      }

      id = R.id.button_live_event_remind;
      LiveReminderButton buttonLiveEventRemind = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveEventRemind == null) {
        break missingId;
      }

      id = R.id.button_live_event_watch_now;
      Button buttonLiveEventWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveEventWatchNow == null) {
        break missingId;
      }

      id = R.id.container_live_event_details_toolbar;
      ConstraintLayout containerLiveEventDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerLiveEventDetailsToolbar == null) {
        break missingId;
      }

      // The root is this view, so there is no lookup and id is not updated. A root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout coordinatorLiveEventDetails = (CoordinatorLayout) rootView;

      id = R.id.image_live_event_details_toolbar_header;
      ImageView imageLiveEventDetailsToolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageLiveEventDetailsToolbarHeader == null) {
        break missingId;
      }

      id = R.id.recycler_live_event_details;
      RecyclerView recyclerLiveEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLiveEventDetails == null) {
        break missingId;
      }

      id = R.id.refresh_live_event_details;
      SwipeRefreshLayout refreshLiveEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (refreshLiveEventDetails == null) {
        break missingId;
      }

      id = R.id.text_live_event_details_toolbar_description;
      TextView textLiveEventDetailsToolbarDescription = ViewBindings.findChildViewById(rootView, id);
      if (textLiveEventDetailsToolbarDescription == null) {
        break missingId;
      }

      id = R.id.text_live_event_details_toolbar_title;
      TextView textLiveEventDetailsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLiveEventDetailsToolbarTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null, which is what backs the @NonNull
      // on each field.
      return new ScreenLiveEventDetailsBinding((CoordinatorLayout) rootView, appbarLiveEventDetails,
          buttonLiveEventDetailsHeaderClose, buttonLiveEventRemind, buttonLiveEventWatchNow,
          containerLiveEventDetailsToolbar, coordinatorLiveEventDetails,
          imageLiveEventDetailsToolbarHeader, recyclerLiveEventDetails, refreshLiveEventDetails,
          textLiveEventDetailsToolbarDescription, textLiveEventDetailsToolbarTitle);
    }
    // getResourceName turns the int id into its package:id/name form. For example, a missing
    // recycler produces a message ending in id/recycler_live_event_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
