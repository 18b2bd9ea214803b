/*
 * Gives typed access to the children of the criteria row layout, a ConstraintLayout root holding
 * three text views and a RateView. Both inflate methods end in bind, which resolves every child by
 * id before constructing the object, so a returned binding never has a null field.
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
import com.valdadex.valdadex.screens.profile.user.components.RateView;

public final class ViewCriteriaRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView info;

  @NonNull
  public final RateView ratingView;

  @NonNull
  public final TextView title;

  private ViewCriteriaRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView info, @NonNull RateView ratingView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.info = info;
    this.ratingView = ratingView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCriteriaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCriteriaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters; attaching follows
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_criteria_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCriteriaRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found, in field order.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RateView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ViewCriteriaRowBinding((ConstraintLayout) rootView, description, info, ratingView,
          title);
    }
    // Resolves the numeric id to its resource name; e.g. with description present but info absent,
    // id still holds R.id.info and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
