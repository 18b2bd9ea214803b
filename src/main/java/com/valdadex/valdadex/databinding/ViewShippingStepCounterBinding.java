/*
 * Holds a typed reference to the step count text of the shipping step counter layout. inflate puts
 * the layout's views straight into the caller's parent and then passes that parent to bind, so the
 * parent becomes the binding root. bind can also be called alone on a view that already holds the
 * text view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewShippingStepCounterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView shippingStepCountText;

  private ViewShippingStepCounterBinding(@NonNull View rootView,
      @NonNull TextView shippingStepCountText) {
    this.rootView = rootView;
    this.shippingStepCountText = shippingStepCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingStepCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it, so
    // there is no separate view to add or return.
    inflater.inflate(R.layout.view_shipping_step_counter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShippingStepCounterBinding bind(@NonNull View rootView) {
    // If the text view is not found under rootView, this throws with the id's resource name
    // instead of returning a binding with a null field.
    TextView shippingStepCountText = ViewBindings.findChildViewById(rootView, R.id.shipping_step_count_text);
    if (shippingStepCountText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shipping_step_count_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewShippingStepCounterBinding(rootView, shippingStepCountText);
  }
}
