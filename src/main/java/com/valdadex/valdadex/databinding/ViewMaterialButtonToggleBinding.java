/*
 * Gives typed access to the selected and unselected MaterialButtons of the toggle layout. inflate
 * attaches the layout to a required parent and binds that parent as the root; bind returns only
 * when both ids resolve.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewMaterialButtonToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonSelected;

  @NonNull
  public final MaterialButton buttonUnselected;

  private ViewMaterialButtonToggleBinding(@NonNull View rootView,
      @NonNull MaterialButton buttonSelected, @NonNull MaterialButton buttonUnselected) {
    this.rootView = rootView;
    this.buttonSelected = buttonSelected;
    this.buttonUnselected = buttonUnselected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialButtonToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected immediately with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_material_button_toggle, parent);
    // getRoot on the result returns this parent, not a separately inflated view.
    return bind(parent);
  }

  @NonNull
  public static ViewMaterialButtonToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonSelected is looked up first, so if both buttons are missing the message names
      // button_selected.
      id = R.id.button_selected;
      MaterialButton buttonSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelected == null) {
        break missingId;
      }

      id = R.id.button_unselected;
      MaterialButton buttonUnselected = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnselected == null) {
        break missingId;
      }

      return new ViewMaterialButtonToggleBinding(rootView, buttonSelected, buttonUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, not the raw int, so the message names
    // the id as written in resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
