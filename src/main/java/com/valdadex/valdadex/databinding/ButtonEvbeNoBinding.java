/*
 * Inflates the button_valdadex_shop layout and wraps its root, which is itself a
 * MaterialButtonToggle; no child ids are looked up, so bind fails only on a null or wrongly typed
 * root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.MaterialButtonToggle;

import java.util.Objects;

public final class ButtonEvbeNoBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggle rootView;

  private ButtonEvbeNoBinding(@NonNull MaterialButtonToggle rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButtonToggle getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonEvbeNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonEvbeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.button_valdadex_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonEvbeNoBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The whole binding is the root; a root of any other type throws ClassCastException here.
    return new ButtonEvbeNoBinding((MaterialButtonToggle) rootView);
  }
}
