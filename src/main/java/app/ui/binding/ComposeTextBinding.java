/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a required ComposeView
 * and a required TextView. Callers inflate the layout themselves and pass its root to bind, which
 * finds each child by id and throws if one is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ComposeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView label;

  private ComposeTextBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeTextBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each id is stored just before its lookup, so a break leaves id naming the view that was not
    // found; if both views are missing, only composeView is reported because its lookup runs
    // first.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ComposeTextBinding((ConstraintLayout) rootView, composeView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
