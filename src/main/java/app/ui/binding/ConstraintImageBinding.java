/*
 * Binds a constraint-layout item with an overlay view, a frame, start and end icons and a title
 * text, and exposes the root again as contentLayout. There is no inflate here: callers pass an
 * already inflated root to bind. bind resolves the five children by id in order and throws a
 * NullPointerException naming the first absent one. An instance is built only for a root that
 * passes every lookup and the ConstraintLayout cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ConstraintImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  /**
   * This is the root itself, not a separate child, so this field and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private ConstraintImageBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull FrameLayout frame, @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.frame = frame;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = ResourceIds.image_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.image_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.image_icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ResourceIds.image_icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // The cast sits between the icon lookups and the title lookup. A root of the wrong class
      // with both icons present throws ClassCastException here, before the title is ever checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.image_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ConstraintImageBinding((ConstraintLayout) rootView, overlay, frame, iconStart,
          iconEnd, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
