/*
 * Inflates or wraps the fragment_vip_attributes layout and holds references to its root
 * ConstraintLayout, the attributes_container LinearLayout and the icon image view. Both inflate
 * overloads end in bind, which looks up each required child once. If a child is absent, bind
 * throws a NullPointerException naming the first absent id, so a returned binding has every field
 * set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class FragmentVipAttributesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attributesContainer;

  @NonNull
  public final AppCompatImageView icon;

  private FragmentVipAttributesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attributesContainer, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.attributesContainer = attributesContainer;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching is done
    // separately, so the returned view is the layout's own root rather than parent. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_vip_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipAttributesBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each failed lookup breaks out of this block and skips the return. For example, if
    // attributes_container is found but icon is absent, id is R.id.icon at the break, so the
    // message ends with icon's full resource name.
    missingId: {
      id = R.id.attributes_container;
      LinearLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributesContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentVipAttributesBinding((ConstraintLayout) rootView, attributesContainer,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
