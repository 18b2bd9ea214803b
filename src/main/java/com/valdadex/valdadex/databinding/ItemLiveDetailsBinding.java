/*
 * Binds the item_live_details layout, whose root is a ConstraintLayout, to typed fields for its
 * eight child views. Callers either inflate a fresh copy, optionally attaching it to a parent, or
 * pass an existing view to bind; inflate always ends in bind. bind looks up each child by ID in a
 * fixed order and fails with a NullPointerException naming the first absent ID. Otherwise it casts
 * the root to ConstraintLayout and builds the binding.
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

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexExpandingTextView;

public final class ItemLiveDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textLiveDetailsEmpty;

  @NonNull
  public final TextView textLiveDetailsItems;

  @NonNull
  public final TextView textLiveDetailsLabel;

  @NonNull
  public final TextView textLiveDetailsShare;

  @NonNull
  public final TextView textLiveDetailsStartDate;

  /**
   * The lookup result is assigned to this type, so a view under this ID of any other class causes
   * a ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final ValdadexExpandingTextView textLiveDetailsStartDescription;

  @NonNull
  public final TextView textLiveDetailsStartTime;

  @NonNull
  public final TextView textLiveDetailsTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemLiveDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textLiveDetailsEmpty, @NonNull TextView textLiveDetailsItems,
      @NonNull TextView textLiveDetailsLabel, @NonNull TextView textLiveDetailsShare,
      @NonNull TextView textLiveDetailsStartDate,
      @NonNull ValdadexExpandingTextView textLiveDetailsStartDescription,
      @NonNull TextView textLiveDetailsStartTime, @NonNull TextView textLiveDetailsTitle) {
    this.rootView = rootView;
    this.textLiveDetailsEmpty = textLiveDetailsEmpty;
    this.textLiveDetailsItems = textLiveDetailsItems;
    this.textLiveDetailsLabel = textLiveDetailsLabel;
    this.textLiveDetailsShare = textLiveDetailsShare;
    this.textLiveDetailsStartDate = textLiveDetailsStartDate;
    this.textLiveDetailsStartDescription = textLiveDetailsStartDescription;
    this.textLiveDetailsStartTime = textLiveDetailsStartTime;
    this.textLiveDetailsTitle = textLiveDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached copy: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding the root to it; attaching happens only in the step below.
    View root = inflater.inflate(R.layout.item_live_details, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDetailsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that the error path below knows which ID failed.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and lands on the
    // exception.
    missingId: {
      id = R.id.text_live_details_empty;
      TextView textLiveDetailsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsEmpty == null) {
        break missingId;
      }

      id = R.id.text_live_details_items;
      TextView textLiveDetailsItems = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsItems == null) {
        break missingId;
      }

      id = R.id.text_live_details_label;
      TextView textLiveDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsLabel == null) {
        break missingId;
      }

      id = R.id.text_live_details_share;
      TextView textLiveDetailsShare = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsShare == null) {
        break missingId;
      }

      id = R.id.text_live_details_start_date;
      TextView textLiveDetailsStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsStartDate == null) {
        break missingId;
      }

      id = R.id.text_live_details_start_description;
      ValdadexExpandingTextView textLiveDetailsStartDescription = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsStartDescription == null) {
        break missingId;
      }

      id = R.id.text_live_details_start_time;
      TextView textLiveDetailsStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsStartTime == null) {
        break missingId;
      }

      id = R.id.text_live_details_title;
      TextView textLiveDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLiveDetailsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after all eight children were found.
      return new ItemLiveDetailsBinding((ConstraintLayout) rootView, textLiveDetailsEmpty,
          textLiveDetailsItems, textLiveDetailsLabel, textLiveDetailsShare, textLiveDetailsStartDate,
          textLiveDetailsStartDescription, textLiveDetailsStartTime, textLiveDetailsTitle);
    }
    // The message names the first ID in lookup order that was not found. For example, with the
    // first five found but text_live_details_start_description absent, the message carries that
    // ID's resource name and the later two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
