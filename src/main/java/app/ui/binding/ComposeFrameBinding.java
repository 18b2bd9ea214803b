/*
 * Binds a frame-rooted layout to typed fields for its inner frame and its ComposeView. Views
 * arrive in one of two ways: inflate builds the compose_frame layout and passes the new root to
 * bind, or the caller passes a root it already has straight to bind. bind resolves every required
 * child before the constructor runs, so a built instance never holds a null view. A layout that
 * lacks any of them fails at once with a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ComposeFrameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ComposeView composeView;

  private ComposeFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.container = container;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent reaches the inflater only so it can build layout params for the root, and attach is
   * always false there; addView does the attaching instead, so passing true with a null parent
   * throws from addView.
   */
  @NonNull
  public static ComposeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonResourceIds.compose_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up among the root's descendants in field order, so if both ids are absent
   * the message names only the container. A root of another class that has both children passes
   * the lookups and then fails the FrameLayout cast with ClassCastException.
   */
  @NonNull
  public static ComposeFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = ResourceIds.compose_frame_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.compose_frame_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeFrameBinding((FrameLayout) rootView, container, composeView);
    }
    // Turns the int held in id into its full resource name, so the message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
