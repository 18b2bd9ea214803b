/*
 * Binds the item_pop_cat layout: a ConstraintLayout root with a title, body and call-to-action
 * TextView, an ImageView, a LinearLayout and an ExoPlayer PlayerView. Callers inflate through
 * either overload, or pass an existing view to bind. bind checks the six children in a fixed order
 * and returns a binding only when all of them resolve, so code using the fields never has to
 * null-check them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valdadex.valdadex.R;

public final class ItemPopCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popCatBody;

  @NonNull
  public final LinearLayout popCatContainer;

  @NonNull
  public final TextView popCatCta;

  @NonNull
  public final ImageView popCatImage;

  @NonNull
  public final TextView popCatTitle;

  /**
   * The PlayerView comes from the ExoPlayer UI library, so this layout depends on that library
   * being on the classpath.
   */
  @NonNull
  public final PlayerView popCatVideo;

  private ItemPopCatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView popCatBody,
      @NonNull LinearLayout popCatContainer, @NonNull TextView popCatCta,
      @NonNull ImageView popCatImage, @NonNull TextView popCatTitle,
      @NonNull PlayerView popCatVideo) {
    this.rootView = rootView;
    this.popCatBody = popCatBody;
    this.popCatContainer = popCatContainer;
    this.popCatCta = popCatCta;
    this.popCatImage = popCatImage;
    this.popCatTitle = popCatTitle;
    this.popCatVideo = popCatVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params from the XML; whether it actually gains the
    // child is decided by attachToParent below.
    View root = inflater.inflate(R.layout.item_pop_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopCatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run body, container, cta, image, title, video, and the first failure ends the
    // search, so only one missing view is reported per call.
    missingId: {
      id = R.id.popCatBody;
      TextView popCatBody = ViewBindings.findChildViewById(rootView, id);
      if (popCatBody == null) {
        break missingId;
      }

      id = R.id.popCatContainer;
      LinearLayout popCatContainer = ViewBindings.findChildViewById(rootView, id);
      if (popCatContainer == null) {
        break missingId;
      }

      id = R.id.popCatCta;
      TextView popCatCta = ViewBindings.findChildViewById(rootView, id);
      if (popCatCta == null) {
        break missingId;
      }

      id = R.id.popCatImage;
      ImageView popCatImage = ViewBindings.findChildViewById(rootView, id);
      if (popCatImage == null) {
        break missingId;
      }

      id = R.id.popCatTitle;
      TextView popCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (popCatTitle == null) {
        break missingId;
      }

      id = R.id.popCatVideo;
      // If a view with this id exists but is not a PlayerView, the typed assignment throws a
      // ClassCastException instead of taking the missing-id path.
      PlayerView popCatVideo = ViewBindings.findChildViewById(rootView, id);
      if (popCatVideo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; since four of them share a type,
      // swapping two TextViews would still compile but would wire the wrong views.
      return new ItemPopCatBinding((ConstraintLayout) rootView, popCatBody, popCatContainer,
          popCatCta, popCatImage, popCatTitle, popCatVideo);
    }
    // For example, if popCatImage is absent, the body, container and cta lookups succeed and id is
    // left at R.id.popCatImage, so the message ends in a resource name of the form
    // package:id/popCatImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
