/*
 * Binds the seven required views of fragment_saved_search_sheet to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up each view by id in a fixed order and
 * either returns a complete binding or throws NullPointerException naming the first id it could
 * not find. The fields are final and are set once in the private constructor, so a binding never
 * holds a partial set of views.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;

/**
 * Binds fragment_saved_search_sheet, the save / edit saved search sheet.
 */
public final class FragmentSavedSearchSheetBinding implements ViewBinding {
  /**
   * The LinearLayout root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView sheetTitle;
  /**
   * The switch control from the Material Components library.
   */
  @NonNull
  public final SwitchMaterial emailSwitch;
  @NonNull
  public final TextView message;
  /**
   * The layout that contains the three buttons below.
   */
  @NonNull
  public final LinearLayout buttonContainer;
  /**
   * Each button is bound separately, so callers set listeners on each one.
   */
  @NonNull
  public final Button saveButton;
  @NonNull
  public final Button removeButton;
  @NonNull
  public final Button cancelButton;

  /**
   * Only bind calls this, after every view has been found.
   */
  private FragmentSavedSearchSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView sheetTitle,
      @NonNull SwitchMaterial emailSwitch, @NonNull TextView message, @NonNull LinearLayout buttonContainer,
      @NonNull Button saveButton, @NonNull Button removeButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.sheetTitle = sheetTitle;
    this.emailSwitch = emailSwitch;
    this.message = message;
    this.buttonContainer = buttonContainer;
    this.saveButton = saveButton;
    this.removeButton = removeButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedSearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent without adding it; it is added below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_saved_search_sheet, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedSearchSheetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) break missingId;
      // For example, if email_switch were absent, sheet_title would already have been found and
      // the error would name email_switch.
      id = R.id.email_switch;
      SwitchMaterial emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) break missingId;
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) break missingId;
      // The container is looked up by its own id, so the buttons can sit inside it or elsewhere
      // under the root.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) break missingId;
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) break missingId;
      id = R.id.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) break missingId;
      // The last required view. When it is found, all seven have been checked.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) break missingId;
      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentSavedSearchSheetBinding((LinearLayout) rootView, sheetTitle, emailSwitch, message,
          buttonContainer, saveButton, removeButton, cancelButton);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message appends the full resource name to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
