/*
 * Binds the screen_frame_text layout by inflating it into a given parent and binding over that
 * parent. It exposes a FrameLayout and three TextViews. bind finds each child by ID in the order
 * frame, title, subtitle, footer and stops at the first one missing, throwing a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding2 implements ViewBinding {
  /**
   * This view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FrameTextBinding2(@NonNull final View rootView, @NonNull final FrameLayout frame,
      @NonNull final TextView footerText, @NonNull final TextView subtitleText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.frame = frame;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent becomes the binding's root, so getRoot on the result returns the caller's ViewGroup
   * rather than a view created here.
   */
  @NonNull
  public static FrameTextBinding2 inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Enforces the non-null parent at runtime with the message "parent", since the layout is
    // inflated into parent and bind is then called on parent itself.
    if (parent == null){
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_frame_text, parent);
    return bind(parent);
  }

  @NonNull
  public static FrameTextBinding2 bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing child's ID; for example, with no
    // subtitle view, id is subtitle_text when the throw runs.
    missingId: {
      id = R.ResourceIds.text_frame;
      final FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.ResourceIds.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ResourceIds.subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ResourceIds.footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor order (frame, footer, subtitle, title), not the lookup
      // order.
      return new FrameTextBinding2(rootView, frame, footerText, subtitleText, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
