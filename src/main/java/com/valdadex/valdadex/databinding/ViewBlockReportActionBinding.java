/*
 * Holds typed references to the root LinearLayout and the four Buttons of the
 * view_block_report_action layout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each button by id and throws on the first one that is absent. bind also works on a
 * tree inflated elsewhere.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ViewBlockReportActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button blockUser;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button reportUser;

  @NonNull
  public final Button unblockUser;

  private ViewBlockReportActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button blockUser, @NonNull Button cancelButton, @NonNull Button reportUser,
      @NonNull Button unblockUser) {
    this.rootView = rootView;
    this.blockUser = blockUser;
    this.cancelButton = cancelButton;
    this.reportUser = reportUser;
    this.unblockUser = unblockUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockReportActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockReportActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below does the attaching, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_block_report_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockReportActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labelled block and skips the return, with id still naming
    // the missing view. Lookups stop at the first miss.
    missingId: {
      id = R.id.block_user;
      Button blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.report_user;
      Button reportUser = ViewBindings.findChildViewById(rootView, id);
      if (reportUser == null) {
        break missingId;
      }

      id = R.id.unblock_user;
      Button unblockUser = ViewBindings.findChildViewById(rootView, id);
      if (unblockUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new ViewBlockReportActionBinding((LinearLayout) rootView, blockUser, cancelButton,
          reportUser, unblockUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
