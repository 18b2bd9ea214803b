/*
 * Binds the check mark icon, divider and value text of a refinement value cell to typed fields.
 * Unlike the other bindings, inflate puts the layout straight into the given parent and then binds
 * that parent, so the parent becomes the root view. bind runs the three lookups in order and stops
 * at the first one that fails.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class RefinementValueCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkMarkIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  private RefinementValueCellBinding(@NonNull View rootView, @NonNull ImageView checkMarkIcon,
      @NonNull View divider, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.checkMarkIcon = checkMarkIcon;
    this.divider = divider;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefinementValueCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it, which is why bind
    // receives the parent rather than a returned view; getRoot therefore gives back the caller's
    // own parent.
    inflater.inflate(R.layout.refinement_value_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static RefinementValueCellBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves it pointing at the missing view,
    // and the message below names that view.
    missingId: {
      id = R.id.check_mark_icon;
      ImageView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new RefinementValueCellBinding(rootView, checkMarkIcon, divider, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
