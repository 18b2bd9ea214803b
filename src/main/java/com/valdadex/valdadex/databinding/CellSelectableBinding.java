/*
 * Inflates the cell_selectable layout into a parent the caller supplies and uses that parent as
 * the binding's root, instead of the inflated view. The binding then holds a CheckBox and a
 * RelativeLayout found beneath the parent. No overload without a parent exists, so a container is
 * always needed.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class CellSelectableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout itemContent;

  private CellSelectableBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout itemContent) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation alone does not stop a null, and bind(parent) below
    // needs a real view.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.cell_selectable, parent);
    // bind runs on parent, not on the inflated view. The lookups therefore search everything under
    // parent, including views that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static CellSelectableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.item_content;
      RelativeLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      return new CellSelectableBinding(rootView, checkbox, itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
