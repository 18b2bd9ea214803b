/*
 * Binds an existing view tree whose root is a ConstraintLayout containing an ImageView and three
 * TextViews. There is no inflate method, so callers inflate the layout themselves and pass its
 * root to bind. bind looks up the image, then the title, subtitle and detail texts by ID. It stops
 * at the first one absent and throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ImageTextBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView image, @NonNull final TextView detailText,
      @NonNull final TextView subtitleText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull final View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the missing child; for
    // example, a missing detail text leaves id at image_detail_text.
    missingId: {
      id = R.ResourceIds.image;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ResourceIds.image_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ResourceIds.image_subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ResourceIds.image_detail_text;
      final TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException, but
      // only after all four children have been found.
      return new ImageTextBinding2((ConstraintLayout) rootView, image, detailText, subtitleText,
          titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
