/*
 * Binds one troubleshoot cell: an action icon, a divider, a TroubleShootBanner notice, a progress
 * bar and a title, all under a ConstraintLayout root. inflate builds the cell without attaching
 * it, adds it to the parent on request, and passes the cell itself to bind. bind checks the five
 * ids in order, throws for the first one missing, and casts the root only when all five are found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleShootBanner;

public final class ViewTroubleshootCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TroubleShootBanner noticeBanner;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  private ViewTroubleshootCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull View divider,
      @NonNull TroubleShootBanner noticeBanner, @NonNull ProgressBar progress,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.divider = divider;
    this.noticeBanner = noticeBanner;
    this.progress = progress;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTroubleshootCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached cell that has no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTroubleshootCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the cell's root. attachToRoot stays false, so
    // the cell itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.view_troubleshoot_cell, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTroubleshootCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // For example, if action_icon, divider and notice_banner are found but progress is missing, id
    // is R.id.progress at the break and title_text is never searched.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notice_banner;
      TroubleShootBanner noticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (noticeBanner == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children have been found.
      return new ViewTroubleshootCellBinding((ConstraintLayout) rootView, actionIcon, divider,
          noticeBanner, progress, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
