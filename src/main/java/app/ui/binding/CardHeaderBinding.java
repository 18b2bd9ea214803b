/*
 * Binds a header layout that is inflated directly into a caller-supplied parent. Inflating adds
 * the layout's views to the parent, and bind then looks up a title TextView, a FrameLayout and a
 * LinearLayout beneath that parent. The binding's root is the parent itself, stored as a plain
 * View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  private CardHeaderBinding(@NonNull final View rootView, @NonNull final TextView titleText,
      @NonNull final FrameLayout frame, @NonNull final LinearLayout footer) {
    this.rootView = rootView;
    this.frame = frame;
    this.footer = footer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The parent is required even though it is annotated non-null, since it becomes the root. A
    // null parent fails here with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.CommonResourceIds.card_header, parent);
    // Because bind receives the parent, the lookups search all of the parent's children, not only
    // the views that were just inflated.
    return CardHeaderBinding.bind(parent);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in the order title, headerFrame, footerLayout. id keeps the value of the last
    // lookup attempted, so the exception below names the first view that is missing.
    missingId: {
      id = R.ResourceIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.ResourceIds.headerFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.ResourceIds.footerLayout;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Unlike the other bindings, there is no cast here, so a parent of any view type is accepted
      // as the root.
      return new CardHeaderBinding(rootView, titleText, frame, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
