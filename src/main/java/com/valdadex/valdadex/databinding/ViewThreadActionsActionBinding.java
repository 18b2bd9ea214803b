/*
 * Holds the archive button, cancel button and title text of a thread actions layout whose root is
 * a LinearLayout. Either inflate form creates the view detached, adds it to the given parent only
 * on request, and then binds the new view. bind finds the three children in a fixed order and
 * casts the root once all of them are found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ViewThreadActionsActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button archiveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  private ViewThreadActionsActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button archiveButton, @NonNull Button cancelButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreadActionsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and comes back detached.
    // The caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreadActionsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_thread_actions_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreadActionsActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The lookups run archive_button, then cancel_button, then title_text. If the archive button
    // is missing, the error names archive_button and the other two are never searched.
    missingId: {
      id = R.id.archive_button;
      Button archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other type throws ClassCastException
      // instead of the missing-view error.
      return new ViewThreadActionsActionBinding((LinearLayout) rootView, archiveButton,
          cancelButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
