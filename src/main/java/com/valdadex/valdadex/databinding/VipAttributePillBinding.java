/*
 * Binds a pill whose root is a MaterialCardView and which holds a color image, a pill container
 * and a value text. inflate creates the pill detached, adds it to the parent when asked, and binds
 * the pill itself. bind finds color, pill_container and value in that order before casting the
 * root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;

public final class VipAttributePillBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView color;

  @NonNull
  public final LinearLayout pillContainer;

  @NonNull
  public final TextView value;

  private VipAttributePillBinding(@NonNull MaterialCardView rootView, @NonNull ImageView color,
      @NonNull LinearLayout pillContainer, @NonNull TextView value) {
    this.rootView = rootView;
    this.color = color;
    this.pillContainer = pillContainer;
    this.value = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipAttributePillBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a pill with no parent and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipAttributePillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the pill itself comes back. A non-null parent only provides layout
    // params until addView attaches the pill.
    View root = inflater.inflate(R.layout.vip_attribute_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipAttributePillBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If color is found but pill_container is not, id holds R.id.pill_container at the break and
    // value is never searched.
    missingId: {
      id = R.id.color;
      ImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.pill_container;
      LinearLayout pillContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillContainer == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Binding a view that is not a MaterialCardView throws ClassCastException here, once all
      // three children have been found.
      return new VipAttributePillBinding((MaterialCardView) rootView, color, pillContainer, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
