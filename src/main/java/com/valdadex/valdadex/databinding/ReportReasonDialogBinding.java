/*
 * Gives typed access to the report-reason dialog inside a ConstraintLayout root: a title, a
 * ListView of reasons, a progress bar, an error container, retry and cancel buttons, and a frame
 * container. The views are looked up once, in declaration order, when bind runs; after that the
 * fields are final and are simply reused. Nothing here changes visibility or content; the binding
 * only hands out references.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class ReportReasonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValdadexButton cancelButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ListView reasonsList;

  @NonNull
  public final ValdadexButton retryButton;

  @NonNull
  public final TextView title;

  private ReportReasonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValdadexButton cancelButton, @NonNull FrameLayout container,
      @NonNull LinearLayout errorContainer, @NonNull ProgressBar progressBar,
      @NonNull ListView reasonsList, @NonNull ValdadexButton retryButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.container = container;
    this.errorContainer = errorContainer;
    this.progressBar = progressBar;
    this.reasonsList = reasonsList;
    this.retryButton = retryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params during inflation; adding the view happens
    // separately, so bind always gets the new root.
    View root = inflater.inflate(R.layout.report_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: cancel_button, container, error_container, progress_bar,
    // reasons_list, retry_button, title. If two views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.cancel_button;
      ValdadexButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasons_list;
      ListView reasonsList = ViewBindings.findChildViewById(rootView, id);
      if (reasonsList == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ValdadexButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every field is non-null from here on, matching the @NonNull declarations; the cast
      // requires the root to be a ConstraintLayout.
      return new ReportReasonDialogBinding((ConstraintLayout) rootView, cancelButton, container,
          errorContainer, progressBar, reasonsList, retryButton, title);
    }
    // Only reached through a break, so id is the ID of the view that findChildViewById could not
    // find under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
