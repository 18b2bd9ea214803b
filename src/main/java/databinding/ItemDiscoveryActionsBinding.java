/*
 * Holds typed references to a frame layout and the compose view inside it. bind looks the child up
 * by R.id.compose and fails at once when it is absent, so callers reach both views without further
 * lookups.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/** Binds item_discovery_actions: a frame holding the compose view of the action chips. */
public final class ItemDiscoveryActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView compose;

  private ItemDiscoveryActionsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryActionsBinding bind(@NonNull View rootView) {
    int id = R.id.compose;
    ComposeView compose = ViewBindings.findChildViewById(rootView, id);
    if (compose == null) {
      // The exception names the missing view by its resource name rather than its numeric id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the given root to be a FrameLayout; any other view type throws
    // ClassCastException here.
    return new ItemDiscoveryActionsBinding((FrameLayout) rootView, compose);
  }
}
