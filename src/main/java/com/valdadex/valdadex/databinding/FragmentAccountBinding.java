/*
 * Binds the fragment_account layout: a CoordinatorLayout root whose nineteen descendants include
 * menu cells, notice and update banners with their LinearLayout containers, an app bar with a
 * collapsing toolbar, a nested scroll view and a pull-to-refresh view. Callers inflate a new tree
 * or bind an existing one, then use the public final fields instead of repeated findViewById
 * calls. bind checks the IDs one at a time, ordered alphabetically by resource name. It either
 * returns a complete binding or throws, naming the first absent ID. An instance holds only view
 * references and keeps no other state.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.AccountCollapsingToolbar;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.banners.InAppUpdateBanner;
import com.valdadex.valdadex.components.banners.NoticeBanner;
import com.valdadex.valdadex.components.cell.ValdadexCell;

/**
 * Final, with a private constructor, so bind is the only way an instance is made and every field
 * is set.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ValdadexCell chat;

  @NonNull
  public final ValdadexCell events;

  /**
   * Typed as FrameLayout, so a view of another class under fragment_content fails the cast in bind
   * rather than returning null.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final NoticeBanner genericOutageMessage;

  @NonNull
  public final ValdadexCell help;

  @NonNull
  public final InAppUpdateBanner inAppUpdateBanner;

  @NonNull
  public final ValdadexCell invoices;

  @NonNull
  public final LinearLayout invoicesNoticeContainer;

  @NonNull
  public final ValdadexCell messaging;

  @NonNull
  public final LinearLayout outageNoticeContainer;

  @NonNull
  public final ValdadexCell payments;

  @NonNull
  public final LinearLayout paymentsNoticeContainer;

  @NonNull
  public final ValdadexCell profile;

  @NonNull
  public final AppBarLayout profileCollapsingAppBar;

  @NonNull
  public final AccountCollapsingToolbar profileCollapsingToolbar;

  @NonNull
  public final NestedScrollView profileScrollView;

  @NonNull
  public final ValdadexPullToRefresh pullToRefresh;

  @NonNull
  public final ValdadexCell ratings;

  @NonNull
  public final ValdadexCell settings;

  /**
   * Nine parameters are ValdadexCell (chat, events, help, invoices, messaging, payments, profile,
   * ratings, settings) and three are LinearLayout notice containers. Reordering any of them
   * compiles silently but wires the wrong view to each field.
   */
  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull ValdadexCell chat,
      @NonNull ValdadexCell events, @NonNull FrameLayout fragmentContent,
      @NonNull NoticeBanner genericOutageMessage, @NonNull ValdadexCell help,
      @NonNull InAppUpdateBanner inAppUpdateBanner, @NonNull ValdadexCell invoices,
      @NonNull LinearLayout invoicesNoticeContainer, @NonNull ValdadexCell messaging,
      @NonNull LinearLayout outageNoticeContainer, @NonNull ValdadexCell payments,
      @NonNull LinearLayout paymentsNoticeContainer, @NonNull ValdadexCell profile,
      @NonNull AppBarLayout profileCollapsingAppBar,
      @NonNull AccountCollapsingToolbar profileCollapsingToolbar,
      @NonNull NestedScrollView profileScrollView, @NonNull ValdadexPullToRefresh pullToRefresh,
      @NonNull ValdadexCell ratings, @NonNull ValdadexCell settings) {
    // Each field receives the argument of the same name. Because the parameters are positional,
    // correctness depends on the call in bind listing them in this exact order.
    this.rootView = rootView;
    this.chat = chat;
    this.events = events;
    this.fragmentContent = fragmentContent;
    this.genericOutageMessage = genericOutageMessage;
    this.help = help;
    this.inAppUpdateBanner = inAppUpdateBanner;
    this.invoices = invoices;
    this.invoicesNoticeContainer = invoicesNoticeContainer;
    this.messaging = messaging;
    this.outageNoticeContainer = outageNoticeContainer;
    this.payments = payments;
    this.paymentsNoticeContainer = paymentsNoticeContainer;
    this.profile = profile;
    this.profileCollapsingAppBar = profileCollapsingAppBar;
    this.profileCollapsingToolbar = profileCollapsingToolbar;
    this.profileScrollView = profileScrollView;
    this.pullToRefresh = pullToRefresh;
    this.ratings = ratings;
    this.settings = settings;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built detached, with no parent
    // LayoutParams on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive the root's LayoutParams. With attachToRoot false the
    // inflater returns the CoordinatorLayout itself, which bind must receive.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout at the top of this layout, not any view inside it,
   * because the constructor call casts it.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // Because the lookups run alphabetically, when several views are missing the earliest name
    // wins. With chat and settings both absent, chat is reported and settings is never looked up.
    missingId: {
      id = R.id.chat;
      ValdadexCell chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.events;
      ValdadexCell events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.generic_outage_message;
      // Assigning to NoticeBanner casts the generic result, so a view of a different class under
      // generic_outage_message throws ClassCastException, not the missing-view exception.
      NoticeBanner genericOutageMessage = ViewBindings.findChildViewById(rootView, id);
      if (genericOutageMessage == null) {
        break missingId;
      }

      id = R.id.help;
      ValdadexCell help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.in_app_update_banner;
      InAppUpdateBanner inAppUpdateBanner = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateBanner == null) {
        break missingId;
      }

      id = R.id.invoices;
      ValdadexCell invoices = ViewBindings.findChildViewById(rootView, id);
      if (invoices == null) {
        break missingId;
      }

      id = R.id.invoices_notice_container;
      LinearLayout invoicesNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoicesNoticeContainer == null) {
        break missingId;
      }

      id = R.id.messaging;
      ValdadexCell messaging = ViewBindings.findChildViewById(rootView, id);
      if (messaging == null) {
        break missingId;
      }

      id = R.id.outage_notice_container;
      LinearLayout outageNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (outageNoticeContainer == null) {
        break missingId;
      }

      id = R.id.payments;
      ValdadexCell payments = ViewBindings.findChildViewById(rootView, id);
      if (payments == null) {
        break missingId;
      }

      id = R.id.payments_notice_container;
      LinearLayout paymentsNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentsNoticeContainer == null) {
        break missingId;
      }

      id = R.id.profile;
      ValdadexCell profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // The app bar and the collapsing toolbar are looked up separately by their own IDs. bind
      // imposes no rule on how they are nested.
      id = R.id.profile_collapsing_app_bar;
      AppBarLayout profileCollapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (profileCollapsingAppBar == null) {
        break missingId;
      }

      id = R.id.profile_collapsing_toolbar;
      // The cast to AccountCollapsingToolbar happens at this assignment, so the layout must place
      // that exact class, or a subclass, under profile_collapsing_toolbar.
      AccountCollapsingToolbar profileCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      // Cast to ValdadexPullToRefresh at the assignment, like the other custom view types.
      ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ratings;
      ValdadexCell ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.settings;
      ValdadexCell settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The argument order must match the
      // constructor parameter for parameter, with the root first and settings last.
      return new FragmentAccountBinding((CoordinatorLayout) rootView, chat, events, fragmentContent,
          genericOutageMessage, help, inAppUpdateBanner, invoices, invoicesNoticeContainer,
          messaging, outageNoticeContainer, payments, paymentsNoticeContainer, profile,
          profileCollapsingAppBar, profileCollapsingToolbar, profileScrollView, pullToRefresh,
          ratings, settings);
    }
    // getResourceName gives package:type/entry, e.g. "com.valdadex.valdadex:id/pull_to_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the failed lookup's ID because each break happens straight after that ID is
    // assigned. getResourceName turns it into the text that the message appends.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
