/*
 * Binds the syi_attribute_item row, a LinearLayout holding a CheckBox and a TextView, to typed
 * fields. Both inflate overloads lead into bind, which casts the root and looks up the two
 * children by ID in a fixed order. It throws on the first child that is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiAttributeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout syiAttributeItem;

  @NonNull
  public final CheckBox syiAttributeItemCheck;

  @NonNull
  public final TextView syiAttributeItemText;

  private SyiAttributeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout syiAttributeItem, @NonNull CheckBox syiAttributeItemCheck,
      @NonNull TextView syiAttributeItemText) {
    this.rootView = rootView;
    this.syiAttributeItem = syiAttributeItem;
    this.syiAttributeItemCheck = syiAttributeItemCheck;
    this.syiAttributeItemText = syiAttributeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters; attaching is done
    // below by addView. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.syi_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiAttributeItemBinding bind(@NonNull View rootView) {
    // The root itself is the syiAttributeItem view, so it is cast rather than looked up; a root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout syiAttributeItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.syiAttributeItemCheck;
      CheckBox syiAttributeItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (syiAttributeItemCheck == null) {
        break missingId;
      }

      id = R.id.syiAttributeItemText;
      TextView syiAttributeItemText = ViewBindings.findChildViewById(rootView, id);
      if (syiAttributeItemText == null) {
        break missingId;
      }

      return new SyiAttributeItemBinding((LinearLayout) rootView, syiAttributeItem,
          syiAttributeItemCheck, syiAttributeItemText);
    }
    // id still holds the ID whose lookup failed. When the check box is absent, the message names
    // syiAttributeItemCheck and the text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
