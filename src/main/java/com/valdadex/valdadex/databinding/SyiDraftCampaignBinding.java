/*
 * Gives callers fixed references to the eight views found by id in the syi_draft_campaign layout:
 * two ConstraintLayout panels, three TextViews and three image views. Both inflate overloads build
 * the view tree and pass it to bind, and bind can also be called directly on a tree that already
 * exists. bind finds each child by id and hands them all to the private constructor. Every field
 * is final and set once, so a binding always refers to the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiDraftCampaignBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout because bind casts the root it
   * receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout campaignError;

  @NonNull
  public final TextView campaignErrorText;

  @NonNull
  public final AppCompatImageView campaignImage;

  @NonNull
  public final ConstraintLayout campaignMessage;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warningIcon;

  private SyiDraftCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout campaignError, @NonNull TextView campaignErrorText,
      @NonNull AppCompatImageView campaignImage, @NonNull ConstraintLayout campaignMessage,
      @NonNull ImageView checkMark, @NonNull TextView message, @NonNull TextView title,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.campaignError = campaignError;
    this.campaignErrorText = campaignErrorText;
    this.campaignImage = campaignImage;
    this.campaignMessage = campaignMessage;
    this.checkMark = checkMark;
    this.message = message;
    this.title = title;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiDraftCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiDraftCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params, and
    // leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.syi_draft_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiDraftCampaignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.campaign_error;
      ConstraintLayout campaignError = ViewBindings.findChildViewById(rootView, id);
      if (campaignError == null) {
        break missingId;
      }

      id = R.id.campaign_error_text;
      TextView campaignErrorText = ViewBindings.findChildViewById(rootView, id);
      if (campaignErrorText == null) {
        break missingId;
      }

      id = R.id.campaign_image;
      AppCompatImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.campaign_message;
      ConstraintLayout campaignMessage = ViewBindings.findChildViewById(rootView, id);
      if (campaignMessage == null) {
        break missingId;
      }

      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new SyiDraftCampaignBinding((LinearLayout) rootView, campaignError, campaignErrorText,
          campaignImage, campaignMessage, checkMark, message, title, warningIcon);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // layout lacking the title view yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
