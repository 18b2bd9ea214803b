/*
 * Gives typed access to a negative and a positive Button found under a root view, and fails fast
 * when either is absent. inflate adds the layout's views into the given parent and then binds that
 * same parent, so the parent becomes the root. bind can also be called directly on a view that
 * already holds both buttons.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class SystemMessageSwishButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private SystemMessageSwishButtonsBinding(@NonNull View rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMessageSwishButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument call attaches the inflated views to it, so running
    // inflate twice on one parent adds a second set.
    inflater.inflate(R.layout.system_message_swish_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static SystemMessageSwishButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new SystemMessageSwishButtonsBinding(rootView, negativeButton, positiveButton);
    }
    // id still holds the lookup that failed; for example, it is positive_button when only the
    // negative one was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
