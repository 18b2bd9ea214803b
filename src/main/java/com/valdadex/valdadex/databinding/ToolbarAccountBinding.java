/*
 * Binds a profile name, rating text, shop tag, star RatingBar and toolbar title found under a
 * ConstraintLayout root. inflate creates toolbar_account detached, optionally adds it to parent,
 * and passes it to bind. bind finds the five children in order and constructs the binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ToolbarAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView shopTag;

  @NonNull
  public final RatingBar starRating;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileName, @NonNull TextView ratingText, @NonNull TextView shopTag,
      @NonNull RatingBar starRating, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.profileName = profileName;
    this.ratingText = ratingText;
    this.shopTag = shopTag;
    this.starRating = starRating;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement of the returned root
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_account, parent, false);
    // A true value requires a non-null parent, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in field order: profile_name, rating_text, shop_tag, star_rating,
      // toolbar_title. The first absent one ends the block through the labeled break.
      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.shop_tag;
      TextView shopTag = ViewBindings.findChildViewById(rootView, id);
      if (shopTag == null) {
        break missingId;
      }

      id = R.id.star_rating;
      RatingBar starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarAccountBinding((ConstraintLayout) rootView, profileName, ratingText,
          shopTag, starRating, toolbarTitle);
    }
    // getResourceName turns the stored int id back into its resource name for the message. id is
    // never left unassigned here, because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
