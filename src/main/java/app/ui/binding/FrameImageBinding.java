/*
 * Binds the screen_frame_image layout, which is inflated straight into a caller-supplied parent
 * and then uses that parent as its root. It exposes two TextViews and two FrameLayout/ImageView
 * pairs as public final fields. bind resolves each child by resource ID in turn and builds the
 * binding only when all six are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding implements ViewBinding {
  /**
   * This view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  private FrameImageBinding(@NonNull final View rootView, @NonNull final TextView captionText,
      @NonNull final FrameLayout firstFrame, @NonNull final ImageView firstImage,
      @NonNull final FrameLayout secondFrame, @NonNull final ImageView secondImage,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.firstFrame = firstFrame;
    this.firstImage = firstImage;
    this.secondFrame = secondFrame;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no option to skip attachment. The two-argument inflate adds the layout's views to
   * parent, and the binding is built over parent, so getRoot returns the caller's own ViewGroup.
   */
  @NonNull
  public static FrameImageBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Backs up the @NonNull annotation at runtime, failing with a NullPointerException whose
    // message is "parent" before anything is inflated.
    if (parent == null){
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_frame_image, parent);
    return bind(parent);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull final View rootView) {
    int id;
    // When a lookup fails, the break skips the constructor and id is left at that child's ID for
    // the error message.
    missingId: {
      id = R.ResourceIds.frame_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ResourceIds.first_frame;
      final FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.ResourceIds.first_image;
      final ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ResourceIds.second_frame;
      final FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.ResourceIds.second_image;
      final ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ResourceIds.caption_text;
      final TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as root, provided it
      // contains all six children.
      return new FrameImageBinding(rootView, captionText, firstFrame, firstImage, secondFrame,
          secondImage, titleText);
    }
    // getResourceName maps the numeric ID back to its resource name; for example, a missing
    // caption puts the full name of caption_text at the end of the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
