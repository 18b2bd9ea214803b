/*
 * View binding for the balloon_overlay layout. Its root is itself the overlay view, so getRoot and
 * overlay are the same object.
 */
package ui.binding;

import balloon.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class BalloonOverlayBinding implements androidx.viewbinding.ViewBinding {
  private final BalloonAnchorOverlayView rootView;

  public final BalloonAnchorOverlayView overlay;

  private BalloonOverlayBinding(BalloonAnchorOverlayView rootView,
      BalloonAnchorOverlayView overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  public BalloonAnchorOverlayView getRoot() {
    return rootView;
  }

  public static BalloonOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so the root view is returned rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.balloon_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalloonOverlayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a BalloonAnchorOverlayView; any other view fails this cast with
    // ClassCastException.
    BalloonAnchorOverlayView overlay = (BalloonAnchorOverlayView) rootView;

    return new BalloonOverlayBinding((BalloonAnchorOverlayView) rootView, overlay);
  }
}
