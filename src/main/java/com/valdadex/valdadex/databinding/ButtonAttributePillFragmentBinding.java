/*
 * Inflates the button_attribute_pill_fragment layout, whose FrameLayout root holds one
 * MaterialButtonToggle found by the id button_value; bind either returns the binding with that
 * toggle or throws, naming the missing id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.MaterialButtonToggle;

public final class ButtonAttributePillFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child; it is looked up beneath the root, not taken from the root itself.
   */
  @NonNull
  public final MaterialButtonToggle buttonValue;

  private ButtonAttributePillFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButtonToggle buttonValue) {
    this.rootView = rootView;
    this.buttonValue = buttonValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAttributePillFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAttributePillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.button_attribute_pill_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAttributePillFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // With one required view the block has a single exit: a null toggle jumps to the error path
    // with id set to R.id.button_value.
    missingId: {
      id = R.id.button_value;
      MaterialButtonToggle buttonValue = ViewBindings.findChildViewById(rootView, id);
      if (buttonValue == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the toggle was found, so a wrong root type
      // surfaces as ClassCastException.
      return new ButtonAttributePillFragmentBinding((FrameLayout) rootView, buttonValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
