/*
 * Binds draft_photo_cell, a FrameLayout stacking a ProgressBar, the photo ImageView and a pen icon
 * ImageView. inflate builds the root and hands it to bind, which checks draft_progressbar,
 * image_view and pen_icon in turn and throws on the first one absent. Callers set the image and
 * toggle the progress bar and icon through the public fields; the binding itself sets nothing on
 * them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class DraftPhotoCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar draftProgressbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView penIcon;

  private DraftPhotoCellBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar draftProgressbar, @NonNull ImageView imageView,
      @NonNull ImageView penIcon) {
    this.rootView = rootView;
    this.draftProgressbar = draftProgressbar;
    this.imageView = imageView;
    this.penIcon = penIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftPhotoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftPhotoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the FrameLayout root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.draft_photo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftPhotoCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return. For example, a missing image_view leaves id at R.id.image_view and
    // pen_icon is not searched.
    missingId: {
      id = R.id.draft_progressbar;
      ProgressBar draftProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (draftProgressbar == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pen_icon;
      ImageView penIcon = ViewBindings.findChildViewById(rootView, id);
      if (penIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DraftPhotoCellBinding((FrameLayout) rootView, draftProgressbar, imageView,
          penIcon);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
