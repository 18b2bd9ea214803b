/*
 * Wraps the syi_charity_item layout, a FrameLayout holding a single SwitchMaterial; bind demands
 * that switch and casts the root, and both inflate overloads route through bind.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;

public final class SyiCharityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchMaterial charitySwitch;

  private SyiCharityItemBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchMaterial charitySwitch) {
    this.rootView = rootView;
    this.charitySwitch = charitySwitch;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the container without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiCharityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiCharityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syi_charity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiCharityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.charity_switch;
      // This is the only required child; if it is missing, id still holds R.id.charity_switch and
      // the NullPointerException below names it.
      SwitchMaterial charitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (charitySwitch == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root other than a FrameLayout throws
      // ClassCastException even though the switch was found.
      return new SyiCharityItemBinding((FrameLayout) rootView, charitySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
