/*
 * Binds the shipping_provider_item layout, exposing a fallback text view, a logo image and a
 * shipping button. inflate builds the layout and hands its root to bind. bind looks up the two
 * child views, throws on the first absent one, and uses the root itself as the button.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ShippingProviderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fallbackText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Refers to the same FrameLayout object as rootView, so getRoot() and shippingButton are
   * interchangeable and a listener set on one is set on the other.
   */
  @NonNull
  public final FrameLayout shippingButton;

  private ShippingProviderItemBinding(@NonNull FrameLayout rootView, @NonNull TextView fallbackText,
      @NonNull ImageView logoImage, @NonNull FrameLayout shippingButton) {
    this.rootView = rootView;
    this.fallbackText = fallbackText;
    this.logoImage = logoImage;
    this.shippingButton = shippingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the optional addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shipping_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingProviderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.fallback_text;
      TextView fallbackText = ViewBindings.findChildViewById(rootView, id);
      if (fallbackText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root view itself serves as the shipping button.
      FrameLayout shippingButton = (FrameLayout) rootView;

      // Only fallback_text and logo_image are looked up, so only they can cause the exception
      // below; the root cast can still throw ClassCastException.
      return new ShippingProviderItemBinding((FrameLayout) rootView, fallbackText, logoImage,
          shippingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
