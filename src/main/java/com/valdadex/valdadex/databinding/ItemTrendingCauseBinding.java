/*
 * Gives typed access to a trending-cause row laid out in a ConstraintLayout: a logo image, a name,
 * and a total-raised value with its label. Both inflate overloads end in bind, which searches the
 * root for the four children in order. It either builds the binding with all of them or throws,
 * naming the first one missing. getRoot returns the same ConstraintLayout that was passed to bind.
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

public final class ItemTrendingCauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView totalRaisedLabelText;

  @NonNull
  public final TextView totalRaisedText;

  private ItemTrendingCauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImage, @NonNull TextView nameText,
      @NonNull TextView totalRaisedLabelText, @NonNull TextView totalRaisedText) {
    this.rootView = rootView;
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
  public static ItemTrendingCauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout parameters, even though attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_trending_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingCauseBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting. With logo_image and name_text present but
    // total_raised_label_text absent, the break leaves id at total_raised_label_text, and
    // total_raised_text is never searched.
    missingId: {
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

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all four
      // children have been found.
      return new ItemTrendingCauseBinding((ConstraintLayout) rootView, logoImage, nameText,
          totalRaisedLabelText, totalRaisedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
