/*
 * Binds the screen_progress_buttons layout, a LinearLayout root with cancel and confirm buttons, a
 * ProgressBar and an AppCompatTextView message. The single-argument inflate delegates to the
 * three-argument one, which inflates detached, attaches on request and passes the root to bind.
 * bind finds the four children by ID and either returns the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressButtonsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under message_text must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView messageText;

  private ProgressButtonsBinding2(@NonNull final LinearLayout rootView,
      @NonNull final Button cancelButton, @NonNull final Button confirmButton,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonsBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonsBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately means the root is
    // bound after any attachment. A true flag with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.screen_progress_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonsBinding2 bind(@NonNull final View rootView) {
    int id;
    // Each failed check breaks here with id set to that child's ID; for example, a missing
    // progress bar puts the progress_bar name at the end of the message.
    missingId: {
      id = R.ResourceIds.cancel_button;
      final Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.ResourceIds.confirm_button;
      final Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.ResourceIds.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ResourceIds.message_text;
      final AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a root of another type is detected only
      // once all four children are found.
      return new ProgressButtonsBinding2((LinearLayout) rootView, cancelButton, confirmButton,
          progressBar, messageText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
