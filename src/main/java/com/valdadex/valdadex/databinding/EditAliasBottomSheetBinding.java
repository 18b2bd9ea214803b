/*
 * Inflates or wraps the edit_alias_bottom_sheet layout and returns typed references to its root
 * LinearLayout and seven child views. Both inflate overloads end in bind, which resolves each view
 * once by ID and throws a NullPointerException naming the first ID it cannot find. A binding
 * object therefore exists only when every view was found. Its fields are final and set once by the
 * private constructor, so callers read views from the fields instead of searching the tree again.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class EditAliasBottomSheetBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aliasInput;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private EditAliasBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aliasInput, @NonNull Button dismissButton, @NonNull Button editButton,
      @NonNull FrameLayout errorContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.aliasInput = aliasInput;
    this.dismissButton = dismissButton;
    this.editButton = editButton;
    this.errorContainer = errorContainer;
    this.progressBar = progressBar;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are not turned into params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create LayoutParams that
    // suit the parent's type. It then returns the inflated root itself rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.edit_alias_bottom_sheet, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAliasBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.alias_input;
      EditText aliasInput = ViewBindings.findChildViewById(rootView, id);
      if (aliasInput == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new EditAliasBottomSheetBinding((LinearLayout) rootView, aliasInput, dismissButton,
          editButton, errorContainer, progressBar, text, title);
    }
    // The name has the form package:type/entry, e.g. "com.valdadex.valdadex:id/alias_input".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is ever named. If alias_input and title were both absent, alias_input is
    // reported because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
