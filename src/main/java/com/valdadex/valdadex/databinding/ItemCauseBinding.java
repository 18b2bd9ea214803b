/*
 * Binds the item_cause layout's root and five children to typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up each child by ID, throws a NullPointerException
 * naming the first ID not found, and otherwise stores the views through the private constructor.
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

public final class ItemCauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupText;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView totalRaisedLabelText;

  @NonNull
  public final TextView totalRaisedText;

  private ItemCauseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groupText,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView logoImage,
      @NonNull TextView nameText, @NonNull TextView totalRaisedLabelText,
      @NonNull TextView totalRaisedText) {
    this.rootView = rootView;
    this.groupText = groupText;
    this.itemContainer = itemContainer;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.totalRaisedLabelText = totalRaisedLabelText;
    this.totalRaisedText = totalRaisedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCauseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and its root layout attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams that suit parent, while
    // it stays detached until the addView below.
    View root = inflater.inflate(R.layout.item_cause, parent, false);
    // If the flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCauseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_text;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      // The root needs no lookup and can never be reported missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, but since it runs after
      // group_text is found, a missing group_text is reported first.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.total_raised_label_text;
      TextView totalRaisedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (totalRaisedLabelText == null) {
        break missingId;
      }

      id = R.id.total_raised_text;
      TextView totalRaisedText = ViewBindings.findChildViewById(rootView, id);
      if (totalRaisedText == null) {
        break missingId;
      }

      // itemContainer and the cast rootView are the same object, so both fields point at the root.
      return new ItemCauseBinding((ConstraintLayout) rootView, groupText, itemContainer, logoImage,
          nameText, totalRaisedLabelText, totalRaisedText);
    }
    // id still holds the lookup that failed. For example, if group_text and logo_image were found,
    // it is R.id.name_text and the message ends in id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
