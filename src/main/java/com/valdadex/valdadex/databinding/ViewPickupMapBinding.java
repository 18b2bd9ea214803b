/*
 * Binds the pickup map layout, which is inflated straight into a caller-given parent rather than
 * under a root of its own. After inflation, the parent itself serves as the binding's root, and
 * bind finds the map container, the map FrameLayout and the "near you" label beneath it. If a
 * child is missing, bind throws instead of returning a binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewPickupMapBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final TextView nearYouLabel;

  private ViewPickupMapBinding(@NonNull View rootView, @NonNull FrameLayout mapContainer,
      @NonNull FrameLayout mapFragment, @NonNull TextView nearYouLabel) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.nearYouLabel = nearYouLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPickupMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is required: the layout's views are added to it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated views to parent
    // directly.
    inflater.inflate(R.layout.view_pickup_map, parent);
    // Binds the parent rather than the inflate result, so the lookups search every descendant of
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewPickupMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.near_you_label;
      TextView nearYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (nearYouLabel == null) {
        break missingId;
      }

      return new ViewPickupMapBinding(rootView, mapContainer, mapFragment, nearYouLabel);
    }
    // id holds the lookup that failed, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
