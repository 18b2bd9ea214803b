/*
 * Wraps a layout whose root is itself a MaterialButton, so the binding has no child fields and
 * getRoot returns the button. inflate either leaves the button detached or adds it to a parent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

public final class SyiButtonToggleSuggestionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private SyiButtonToggleSuggestionBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiButtonToggleSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiButtonToggleSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attachToParent true with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.syi_button_toggle_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiButtonToggleSuggestionBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null check is the only validation; a null root
    // fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialButton.
    return new SyiButtonToggleSuggestionBinding((MaterialButton) rootView);
  }
}
