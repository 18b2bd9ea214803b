/*
 * Binds the activity_zoom_photo layout: a close ImageView inside its own FrameLayout, a
 * MagicIndicator and an ImageTouchViewPager, all on a ConstraintLayout root. inflate builds the
 * tree, optionally attaches it, and hands it to bind. bind resolves each child by ID and returns a
 * binding whose four fields are all non-null.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.listing.gallery.ImageTouchViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityZoomPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final ImageView galleryCloseButton;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageTouchViewPager pager;

  private ActivityZoomPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeButtonContainer, @NonNull ImageView galleryCloseButton,
      @NonNull MagicIndicator indicator, @NonNull ImageTouchViewPager pager) {
    this.rootView = rootView;
    this.closeButtonContainer = closeButtonContainer;
    this.galleryCloseButton = galleryCloseButton;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so attachment is decided by attachToParent alone. A true flag
    // with a null parent throws on the addView call.
    View root = inflater.inflate(R.layout.activity_zoom_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // closeButtonContainer and galleryCloseButton are both required and checked separately, so the
    // button needs its own ID rather than relying on the container's.
    missingId: {
      id = R.id.close_button_container;
      FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.gallery_close_button;
      ImageView galleryCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryCloseButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The pager is checked last, so a layout missing both the indicator and the pager reports
      // the indicator.
      id = R.id.pager;
      ImageTouchViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This line is reached only after all four views were found. The lookups search the root's
      // descendants, not the root itself.
      return new ActivityZoomPhotoBinding((ConstraintLayout) rootView, closeButtonContainer,
          galleryCloseButton, indicator, pager);
    }
    // The resource name of the missing ID is appended to the message, so the failing view can be
    // identified without mapping the integer by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
