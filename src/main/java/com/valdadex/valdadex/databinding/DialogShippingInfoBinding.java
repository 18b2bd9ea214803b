/*
 * Wraps the dialog_shipping_info layout: a LinearLayout root holding one ValdadexButton,
 * info_button. inflate builds the root and hands it to bind, which checks for that single child
 * and either returns a binding or throws, naming the missing id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class DialogShippingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValdadexButton infoButton;

  private DialogShippingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ValdadexButton infoButton) {
    this.rootView = rootView;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShippingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShippingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching to parent, when
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_shipping_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShippingInfoBinding bind(@NonNull View rootView) {
    int id = R.id.info_button;
    ValdadexButton infoButton = ViewBindings.findChildViewById(rootView, id);
    // With only one child there is no labelled block, so this single null check throws directly.
    if (infoButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogShippingInfoBinding((LinearLayout) rootView, infoButton);
  }
}
