/*
 * Gathers the badge, summary, time, title and username text views plus two image views of a thread
 * row into a binding rooted at a ConstraintLayout. Callers either inflate thread_cell through one
 * of the two inflate overloads, which both end in bind, or call bind on an existing view. bind
 * looks up all seven children in a fixed order and throws for the first that is absent, so a
 * returned binding never has a null field.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ThreadCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView userThumb;

  @NonNull
  public final TextView usernameText;

  private ThreadCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeView,
      @NonNull TextView summaryText, @NonNull ImageView thumbnail, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull ImageView userThumb, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.summaryText = summaryText;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.titleText = titleText;
    this.userThumb = userThumb;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadCellBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): the view is created detached and no
    // parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the root passed to bind is always
    // the inflated view, never parent.
    View root = inflater.inflate(R.layout.thread_cell, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_view;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_thumb;
      ImageView userThumb = ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookups, so a wrong root type surfaces only once
      // every child has been found.
      return new ThreadCellBinding((ConstraintLayout) rootView, badgeView, summaryText, thumbnail,
          timeText, titleText, userThumb, usernameText);
    }
    // Only the first missing id is reported; for a view lacking both time_text and username_text,
    // the message names time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
