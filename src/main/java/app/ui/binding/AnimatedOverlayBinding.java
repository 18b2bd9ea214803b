/*
 * Gives typed access to the views of the animated overlay layout, a ConstraintLayout root holding
 * two FrameLayouts, an ImageView, a Lottie animation view and a TextView. Either inflate method
 * loads the layout and hands its root to bind. bind looks up each required child by resource id
 * and stops at the first one that is absent, throwing an exception that names that id. When every
 * lookup succeeds, bind builds an immutable holder whose public fields point at the found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.R;

public final class AnimatedOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView messageText;

  /**
   * Parameters run in a different order from the field declarations, and bind must pass its
   * arguments in this order. frame and overlayFrame are both FrameLayouts, so passing them in
   * swapped positions would still compile.
   */
  private AnimatedOverlayBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout frame, @NonNull final ImageView imageView,
      @NonNull final LottieAnimationView animationView, @NonNull final FrameLayout overlayFrame,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageView = imageView;
    this.animationView = animationView;
    this.overlayFrame = overlayFrame;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedOverlayBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedOverlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from the
    // parent without adding the view to it. Adding the view, when asked, is a separate step below.
    View root = inflater.inflate(R.CommonResourceIds.animated_overlay, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The one-argument overload passes null and false and so never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return AnimatedOverlayBinding.bind(root);
  }

  @NonNull
  public static AnimatedOverlayBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so when the block breaks it still holds the id that was not
    // found. The lookups run in a fixed order, and only the first missing view is reported.
    missingId: {
      id = R.ResourceIds.media;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.ResourceIds.overlayImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.ResourceIds.animation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.ResourceIds.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }
      id = R.ResourceIds.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all five children are found, so a root of
      // another type fails here with ClassCastException.
      return new AnimatedOverlayBinding((ConstraintLayout) rootView, frame, imageView, animationView, overlayFrame, messageText);
    }
    // For example, if media and overlayImage are found but animation is not, id still holds
    // R.ResourceIds.animation here, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
