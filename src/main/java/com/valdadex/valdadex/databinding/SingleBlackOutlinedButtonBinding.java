/*
 * Gives typed access to the one Button in the single_black_outlined_button layout. inflate adds
 * that layout's views straight into a caller-supplied parent and then binds the parent, so the
 * parent becomes the binding's root. bind can also be called alone on any view that already
 * contains the button.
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

public final class SingleBlackOutlinedButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button positiveButton;

  private SingleBlackOutlinedButtonBinding(@NonNull View rootView,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBlackOutlinedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated views to the non-null parent; the view it
    // returns is ignored because bind then searches parent itself.
    inflater.inflate(R.layout.single_black_outlined_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SingleBlackOutlinedButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new SingleBlackOutlinedButtonBinding(rootView, positiveButton);
    }
    // id still holds positive_button here, so the message names the full resource name of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
