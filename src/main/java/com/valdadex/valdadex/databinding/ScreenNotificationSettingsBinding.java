/*
 * Binds the views of screen_notification_settings to typed final fields, one per notification
 * toggle plus a toolbar, a cell and a text view. inflate builds the tree and passes its root to
 * bind. bind looks each view up by id in alphabetical field order and stops at the first one
 * missing, reporting its resource name. Only when all lookups succeed does it cast the root to
 * ConstraintLayout and call the private constructor.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Holds the views of screen_notification_settings: eleven SwitchMaterial toggles, a ValdadexCell, a
 * SimpleToolbar and a TextView. bind rejects any missing one, so all fields are non-null.
 */
public final class ScreenNotificationSettingsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers need no cast when, for example,
   * adding constraints.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial allBids;

  @NonNull
  public final SwitchMaterial campaign;

  @NonNull
  public final SwitchMaterial firstBid;

  @NonNull
  public final SwitchMaterial itemSold;

  @NonNull
  public final SwitchMaterial listingWon;

  @NonNull
  public final SwitchMaterial liveReminder;

  @NonNull
  public final SwitchMaterial messaging;

  @NonNull
  public final SwitchMaterial overbid;

  @NonNull
  public final SwitchMaterial paymentReceived;

  /**
   * This is a ValdadexCell, not a switch, even though it sits among the toggles; its lookup casts
   * to that type.
   */
  @NonNull
  public final ValdadexCell systemNotifications;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TextView troubleshootNotifications;

  @NonNull
  public final SwitchMaterial wishlist;

  private ScreenNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial allBids, @NonNull SwitchMaterial campaign,
      @NonNull SwitchMaterial firstBid, @NonNull SwitchMaterial itemSold,
      @NonNull SwitchMaterial listingWon, @NonNull SwitchMaterial liveReminder,
      @NonNull SwitchMaterial messaging, @NonNull SwitchMaterial overbid,
      @NonNull SwitchMaterial paymentReceived, @NonNull ValdadexCell systemNotifications,
      @NonNull SimpleToolbar toolbar, @NonNull TextView troubleshootNotifications,
      @NonNull SwitchMaterial wishlist) {
    this.rootView = rootView;
    this.allBids = allBids;
    this.campaign = campaign;
    this.firstBid = firstBid;
    this.itemSold = itemSold;
    this.listingWon = listingWon;
    this.liveReminder = liveReminder;
    this.messaging = messaging;
    this.overbid = overbid;
    this.paymentReceived = paymentReceived;
    this.systemNotifications = systemNotifications;
    this.toolbar = toolbar;
    this.troubleshootNotifications = troubleshootNotifications;
    this.wishlist = wishlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This leaves the tree detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the manual addView below handles
    // attaching when it is requested.
    View root = inflater.inflate(R.layout.screen_notification_settings, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id set to the failed lookup and skips straight to the throw after the
    // block.
    missingId: {
      id = R.id.all_bids;
      // The lookup searches the root's descendants and casts to SwitchMaterial, so a view with
      // this id but of another type fails with ClassCastException, not the missing-view message.
      SwitchMaterial allBids = ViewBindings.findChildViewById(rootView, id);
      if (allBids == null) {
        break missingId;
      }

      id = R.id.campaign;
      SwitchMaterial campaign = ViewBindings.findChildViewById(rootView, id);
      if (campaign == null) {
        break missingId;
      }

      id = R.id.first_bid;
      SwitchMaterial firstBid = ViewBindings.findChildViewById(rootView, id);
      if (firstBid == null) {
        break missingId;
      }

      id = R.id.item_sold;
      SwitchMaterial itemSold = ViewBindings.findChildViewById(rootView, id);
      if (itemSold == null) {
        break missingId;
      }

      id = R.id.listing_won;
      SwitchMaterial listingWon = ViewBindings.findChildViewById(rootView, id);
      if (listingWon == null) {
        break missingId;
      }

      id = R.id.live_reminder;
      SwitchMaterial liveReminder = ViewBindings.findChildViewById(rootView, id);
      if (liveReminder == null) {
        break missingId;
      }

      id = R.id.messaging;
      SwitchMaterial messaging = ViewBindings.findChildViewById(rootView, id);
      if (messaging == null) {
        break missingId;
      }

      id = R.id.overbid;
      SwitchMaterial overbid = ViewBindings.findChildViewById(rootView, id);
      if (overbid == null) {
        break missingId;
      }

      id = R.id.payment_received;
      SwitchMaterial paymentReceived = ViewBindings.findChildViewById(rootView, id);
      if (paymentReceived == null) {
        break missingId;
      }

      id = R.id.system_notifications;
      ValdadexCell systemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.troubleshoot_notifications;
      TextView troubleshootNotifications = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootNotifications == null) {
        break missingId;
      }

      // wishlist is checked last because of alphabetical order, so it is reported only when every
      // earlier view was found.
      id = R.id.wishlist;
      SwitchMaterial wishlist = ViewBindings.findChildViewById(rootView, id);
      if (wishlist == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException after all lookups have passed.
      return new ScreenNotificationSettingsBinding((ConstraintLayout) rootView, allBids, campaign,
          firstBid, itemSold, listingWon, liveReminder, messaging, overbid, paymentReceived,
          systemNotifications, toolbar, troubleshootNotifications, wishlist);
    }
    // For example, if the toolbar is missing, id is R.id.toolbar and the message ends in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
