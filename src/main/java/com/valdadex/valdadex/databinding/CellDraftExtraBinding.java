/*
 * Gives typed access to the four child views of the cell_draft_extra layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and end in bind, and bind can also
 * be called on a view that already holds the layout. bind resolves every child once, so later code
 * reads fields instead of searching the tree. An instance exists only when all four children were
 * found.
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

public final class CellDraftExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private CellDraftExtraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDraftExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDraftExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout parameters be generated for that container, but attach is
    // always false, and the view is added by hand below. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.cell_draft_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDraftExtraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes bind was handed this layout's own root, so any other view class fails
      // here with a ClassCastException instead of the missing-view error.
      return new CellDraftExtraBinding((ConstraintLayout) rootView, checkbox, description, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if description and title are both absent, description is checked first, so the
    // message ends with the package:type/entry name of R.id.description.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
