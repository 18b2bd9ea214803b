/*
 * Binds one row of a shipping-method list: inflate builds the tree from the
 * syi_shipping_method_item layout, and bind resolves eight child views under its ConstraintLayout
 * root and keeps them in final fields. The eight id searches happen once per binding; a caller can
 * keep the binding and reuse the fields without searching again. The first id not found makes bind
 * throw, naming that id, so a returned binding always has every field set.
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

public final class SyiShippingMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charityInfo;

  /**
   * Declared as a plain View, so the clear target may be any view class; only the id has to exist.
   */
  @NonNull
  public final View clearButton;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView fallbackText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Also a plain View; bind checks presence only, not class.
   */
  @NonNull
  public final View separatorVertical;

  @NonNull
  public final TextView valuesTextView;

  private SyiShippingMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView charityInfo, @NonNull View clearButton, @NonNull ImageView clearIcon,
      @NonNull ImageView editIcon, @NonNull TextView fallbackText, @NonNull ImageView logoImage,
      @NonNull View separatorVertical, @NonNull TextView valuesTextView) {
    this.rootView = rootView;
    this.charityInfo = charityInfo;
    this.clearButton = clearButton;
    this.clearIcon = clearIcon;
    this.editIcon = editIcon;
    this.fallbackText = fallbackText;
    this.logoImage = logoImage;
    this.separatorVertical = separatorVertical;
    this.valuesTextView = valuesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params for that parent while
   * leaving it detached for whoever adds it later. Passing true attaches it immediately and needs
   * a non-null parent.
   */
  @NonNull
  public static SyiShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syi_shipping_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiShippingMethodItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break at any check skips construction and jumps to the throw. For example, a layout
    // lacking edit_icon passes charity_info, clear_button and clear_icon, then stops with id equal
    // to R.id.edit_icon.
    missingId: {
      id = R.id.charity_info;
      TextView charityInfo = ViewBindings.findChildViewById(rootView, id);
      if (charityInfo == null) {
        break missingId;
      }

      id = R.id.clear_button;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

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

      id = R.id.separator_vertical;
      View separatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (separatorVertical == null) {
        break missingId;
      }

      id = R.id.values_text_view;
      TextView valuesTextView = ViewBindings.findChildViewById(rootView, id);
      if (valuesTextView == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type fails with ClassCastException only
      // after all eight children were found.
      return new SyiShippingMethodItemBinding((ConstraintLayout) rootView, charityInfo, clearButton,
          clearIcon, editIcon, fallbackText, logoImage, separatorVertical, valuesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
