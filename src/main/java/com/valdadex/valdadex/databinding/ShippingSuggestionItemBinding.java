/*
 * Binds the shipping_suggestion_item layout, giving typed access to price and time text, provider
 * text with its fallback text, and a provider image. Callers either inflate the layout, which then
 * calls bind, or pass an existing view to bind. bind resolves all five IDs in order, throwing on
 * the first it cannot find, so a returned binding holds every view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ShippingSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView providerFallbackText;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final TextView providerText;

  /**
   * Like the other fields, this is final and non-null once constructed, because the only
   * constructor is private and bind calls it only after every lookup has succeeded.
   */
  @NonNull
  public final TextView timeText;

  private ShippingSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceText, @NonNull TextView providerFallbackText,
      @NonNull ImageView providerImage, @NonNull TextView providerText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.providerFallbackText = providerFallbackText;
    this.providerImage = providerImage;
    this.providerText = providerText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent supplies layout parameters only. addView then
    // attaches it when requested, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.shipping_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingSuggestionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order is price_text, provider_fallback_text, provider_image, provider_text, time_text.
    // For example, if provider_image is absent, id holds R.id.provider_image at the break and the
    // two text views after it are never searched.
    missingId: {
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.provider_fallback_text;
      TextView providerFallbackText = ViewBindings.findChildViewById(rootView, id);
      if (providerFallbackText == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.provider_text;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children resolved.
      return new ShippingSuggestionItemBinding((ConstraintLayout) rootView, priceText,
          providerFallbackText, providerImage, providerText, timeText);
    }
    // The failed ID is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
