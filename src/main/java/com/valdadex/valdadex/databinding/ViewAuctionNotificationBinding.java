/*
 * Binds the view_auction_notification layout, whose root is a LinearLayout, into typed fields for
 * a MaterialCardView, a close ImageView, two AppCompatImageViews and a TextView. The one-argument
 * inflate builds a detached hierarchy, and the three-argument form can also attach it to a parent.
 * Both end in bind, which looks up the five children by id and casts the root, returning a binding
 * whose getRoot is typed as LinearLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;

public final class ViewAuctionNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AppCompatImageView notificationIcon;

  @NonNull
  public final AppCompatImageView notificationImage;

  @NonNull
  public final TextView notificationText;

  private ViewAuctionNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView closeImage,
      @NonNull AppCompatImageView notificationIcon, @NonNull AppCompatImageView notificationImage,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeImage = closeImage;
    this.notificationIcon = notificationIcon;
    this.notificationImage = notificationImage;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuctionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuctionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; attaching happens only through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_auction_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuctionNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five ids are searched among rootView's children and their descendants, never on
      // rootView itself. The first one found absent, in this order, is the id named in the
      // exception.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      AppCompatImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_image;
      AppCompatImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups. A root of another class that holds all five
      // children fails here with ClassCastException, while one missing a child fails earlier with
      // the missing-id NullPointerException.
      return new ViewAuctionNotificationBinding((LinearLayout) rootView, cardView, closeImage,
          notificationIcon, notificationImage, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of either inflate overload must rely on the layout containing all five
    // ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
