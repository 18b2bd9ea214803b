/*
 * Binds a layout that is a single FrameLayout with no looked-up children. The inflate methods load
 * the layout and pass its root to bind, which casts the root and exposes it both as the root and
 * as frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.R;

public final class SimpleFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is the same object as the root.
   */
  @NonNull
  public final FrameLayout frame;

  private SimpleFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFrameBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.CommonResourceIds.simple_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SimpleFrameBinding.bind(root);
  }

  @NonNull
  public static SimpleFrameBinding bind(@NonNull final View rootView) {
    // Rejects a null root explicitly, with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here. No ids are checked, so
    // there is no missing-view error in this binding.
    FrameLayout frame = (FrameLayout) rootView;
    FrameLayout frame1 = frame;
    // The same FrameLayout is passed twice, making frame and the root identical.
    return new SimpleFrameBinding(frame, frame1);
  }
}
