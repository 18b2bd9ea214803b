/*
 * Binds the views of screen_messaging_image_zoom to typed final fields: a zoomable ImageViewTouch,
 * a close icon, a progress bar and a footer. inflate creates the tree and bind resolves the four
 * children by id. If any one is absent, bind throws and names it; otherwise the RelativeLayout
 * root is cast and kept for getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexIcon;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ScreenMessagingImageZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout footer;

  /**
   * The field is typed as the library's ImageViewTouch, so callers use that class's API without
   * casting.
   */
  @NonNull
  public final ImageViewTouch messageImage;

  @NonNull
  public final ValdadexIcon messageImageClose;

  @NonNull
  public final ProgressBar messageImageProgress;

  private ScreenMessagingImageZoomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout footer, @NonNull ImageViewTouch messageImage,
      @NonNull ValdadexIcon messageImageClose, @NonNull ProgressBar messageImageProgress) {
    this.rootView = rootView;
    this.footer = footer;
    this.messageImage = messageImage;
    this.messageImageClose = messageImageClose;
    this.messageImageProgress = messageImageProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMessagingImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMessagingImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.screen_messaging_image_zoom, parent, false);
    // This path needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMessagingImageZoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If the footer and the close icon are both missing, only the footer is reported, because it
    // is checked first.
    missingId: {
      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageViewTouch messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_image_close;
      ValdadexIcon messageImageClose = ViewBindings.findChildViewById(rootView, id);
      if (messageImageClose == null) {
        break missingId;
      }

      id = R.id.message_image_progress;
      ProgressBar messageImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageImageProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ScreenMessagingImageZoomBinding((RelativeLayout) rootView, footer, messageImage,
          messageImageClose, messageImageProgress);
    }
    // id holds the lookup that broke out of the block. The message ends in its entry name, for
    // example id/message_image_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
