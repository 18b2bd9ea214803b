/*
 * Binds a result card layout that is inflated directly into a parent. Inflating attaches the
 * card's views to that parent, and bind then looks up nine views beneath it: frames, an image, an
 * info row, a badge and four TextViews. The parent becomes the binding's root, stored as a plain
 * View. bind throws with the name of the first missing id, or returns a holder of all nine views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ResultCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Filled from the R.ResourceIds.media id, as an ImageView.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * The parameters interleave frames, text, images and layouts in an order different from the
   * fields. The bind call must follow this order, because titleText, subtitleText, priceText and
   * statusText are all TextViews.
   */
  private ResultCardBinding(@NonNull final View rootView, @NonNull final FrameLayout frame,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final FrameLayout imageFrame, @NonNull final ImageView image,
      @NonNull final LinearLayout infoLayout, @NonNull final ImageView badgeImage,
      @NonNull final TextView priceText, @NonNull final TextView statusText) {
    this.rootView = rootView;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageFrame = imageFrame;
    this.image = image;
    this.infoLayout = infoLayout;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultCardBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent is rejected up front with a message naming it, because the parent is required
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.CommonResourceIds.result_card, parent);
    // bind is given the parent, so the lookups search everything inside it, including any children
    // it held before this inflate.
    return ResultCardBinding.bind(parent);
  }

  @NonNull
  public static ResultCardBinding bind(@NonNull final View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. Only the first
    // missing view is reported.
    missingId: {
      id = R.ResourceIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.ResourceIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.ResourceIds.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.ResourceIds.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }
      id = R.ResourceIds.media;
      // The image is found under the media id and must be an ImageView there. A view of another
      // class with that id throws ClassCastException on assignment.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.ResourceIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.ResourceIds.badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }
      id = R.ResourceIds.price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.ResourceIds.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // No cast is applied, so the root can be any view type.
      return new ResultCardBinding(rootView, frame, titleText, subtitleText, imageFrame, image, infoLayout, badgeImage, priceText, statusText);
    }
    // For example, if everything through imageFrame is found but media is missing, id is
    // R.ResourceIds.media here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
