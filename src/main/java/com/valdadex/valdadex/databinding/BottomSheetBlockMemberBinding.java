/*
 * Inflates the bottom_sheet_block_member layout and gathers its seven required child views into
 * final fields: an alias input, two buttons, an error container, a progress bar and two text
 * views. Both inflate overloads lead into bind. bind looks the ids up in a fixed order and either
 * returns the binding rooted at the LinearLayout or throws, naming the first missing id.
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

/**
 * Instances only hold references; each public field is final and is assigned exactly once, in the
 * constructor.
 */
public final class BottomSheetBlockMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aliasInput;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private BottomSheetBlockMemberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aliasInput, @NonNull Button blockButton, @NonNull Button dismissButton,
      @NonNull FrameLayout errorContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.aliasInput = aliasInput;
    this.blockButton = blockButton;
    this.dismissButton = dismissButton;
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
  public static BottomSheetBlockMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no layout params taken from a parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBlockMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the view is added explicitly
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_block_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBlockMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookup order is alias_input, block_button, dismiss_button, error_container, progress_bar,
    // text, title; when several are missing, only the first in that order is reported.
    missingId: {
      id = R.id.alias_input;
      EditText aliasInput = ViewBindings.findChildViewById(rootView, id);
      if (aliasInput == null) {
        break missingId;
      }

      id = R.id.block_button;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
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

      // The root is cast only after all ids were found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-view error.
      return new BottomSheetBlockMemberBinding((LinearLayout) rootView, aliasInput, blockButton,
          dismissButton, errorContainer, progressBar, text, title);
    }
    // Example: with alias_input present but block_button absent, id is R.id.block_button here and
    // the thrown message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
