/*
 * Wraps a view tree holding a button, subtitle, progress bar and status text under a
 * ConstraintLayout root. There is no inflate method, so the tree must already exist and be passed
 * to bind. bind looks up the four children in order and either returns a full binding or throws an
 * exception naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  private ProgressButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button button, @NonNull final TextView subtitle,
      @NonNull final ProgressBar progressBar, @NonNull final TextView statusText) {
    this.rootView = rootView;
    this.button = button;
    this.subtitle = subtitle;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull final View rootView) {
    int id;
    // Each break leaves id on the lookup that failed. For example, a missing progress bar reports
    // ResourceIds.progressBar, and the status text is never looked for.
    missingId:
    {
      id = ResourceIds.progressButton;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.progressSubtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The status text uses the same ResourceIds.statusText id that CheckBoxRowBinding2 uses for
      // its label.
      id = ResourceIds.statusText;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ProgressButtonBinding((ConstraintLayout) rootView, button, subtitle, progressBar,
          statusText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
