/*
 * Inflates the bottom_sheet_logout layout and binds its dismiss and logout buttons, progress bar
 * and AppCompatTextView into final fields; bind checks them in that order and throws with the
 * first missing id's name, otherwise it returns a binding rooted at the LinearLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class BottomSheetLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as AppCompatTextView, so a view with this id that is not one fails the typed assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView text;

  private BottomSheetLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button dismissButton,
      @NonNull Button logoutButton, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.logoutButton = logoutButton;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true it is added to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLogoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Four lookups in the order dismiss_button, logout_button, progress_bar, text; the first null
    // ends the block.
    missingId: {
      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BottomSheetLogoutBinding((LinearLayout) rootView, dismissButton, logoutButton,
          progressBar, text);
    }
    // Example: if only text is missing, the three earlier lookups succeed and id is R.id.text when
    // its name is resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
