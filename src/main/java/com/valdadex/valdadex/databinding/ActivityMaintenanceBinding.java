/*
 * Binds the maintenance screen layout, rooted in a RelativeLayout, to five typed child fields.
 * inflate creates the tree and hands the root to bind. bind fetches maintenance_content,
 * maintenance_message, maintenance_progress, maintenance_reason and maintenance_retry in that
 * order and fails on the first one not present, so a binding exists only with every field
 * non-null.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class ActivityMaintenanceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout maintenanceContent;

  @NonNull
  public final ValdadexTextView maintenanceMessage;

  @NonNull
  public final ProgressBar maintenanceProgress;

  @NonNull
  public final ValdadexTextView maintenanceReason;

  @NonNull
  public final ValdadexButton maintenanceRetry;

  private ActivityMaintenanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout maintenanceContent, @NonNull ValdadexTextView maintenanceMessage,
      @NonNull ProgressBar maintenanceProgress, @NonNull ValdadexTextView maintenanceReason,
      @NonNull ValdadexButton maintenanceRetry) {
    this.rootView = rootView;
    this.maintenanceContent = maintenanceContent;
    this.maintenanceMessage = maintenanceMessage;
    this.maintenanceProgress = maintenanceProgress;
    this.maintenanceReason = maintenanceReason;
    this.maintenanceRetry = maintenanceRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent for the later addView call.
   */
  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than parent, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Since id is set just before each lookup, leaving the block early keeps the id of the first
    // absent view; if maintenance_progress is absent, the first two lookups pass and the error
    // names maintenance_progress.
    missingId: {
      id = R.id.maintenance_content;
      LinearLayout maintenanceContent = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceContent == null) {
        break missingId;
      }

      id = R.id.maintenance_message;
      ValdadexTextView maintenanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceMessage == null) {
        break missingId;
      }

      id = R.id.maintenance_progress;
      ProgressBar maintenanceProgress = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceProgress == null) {
        break missingId;
      }

      id = R.id.maintenance_reason;
      ValdadexTextView maintenanceReason = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceReason == null) {
        break missingId;
      }

      id = R.id.maintenance_retry;
      ValdadexButton maintenanceRetry = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceRetry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMaintenanceBinding((RelativeLayout) rootView, maintenanceContent,
          maintenanceMessage, maintenanceProgress, maintenanceReason, maintenanceRetry);
    }
    // The numeric id is turned into its resource name so the error message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
