/*
 * Binds the cell_settings_input layout, rooted at a FrameLayout, to five typed child views, among
 * them an EditText and a second FrameLayout named actionClickcatcher. Inflation builds the tree
 * without attaching it, adds it to a parent if asked, then calls bind. bind either returns a
 * complete instance or throws, naming the first absent id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class CellSettingsInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so if the layout used another view class under this id, the generic
   * lookup in bind would fail with a ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout actionClickcatcher;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  private CellSettingsInputBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionClickcatcher, @NonNull ImageView arrow,
      @NonNull EditText editText, @NonNull ImageView icon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionClickcatcher = actionClickcatcher;
    this.arrow = arrow;
    this.editText = editText;
    this.icon = icon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingsInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root itself. Attaching here would
    // return parent instead, and bind would receive the container rather than the layout.
    View root = inflater.inflate(R.layout.cell_settings_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingsInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_clickcatcher;
      FrameLayout actionClickcatcher = ViewBindings.findChildViewById(rootView, id);
      if (actionClickcatcher == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // A missing EditText stops the search here, so icon and label_text are never checked.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root cast needs bind to receive this layout's own FrameLayout root, not a view that
      // merely contains it.
      return new CellSettingsInputBinding((FrameLayout) rootView, actionClickcatcher, arrow,
          editText, icon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
