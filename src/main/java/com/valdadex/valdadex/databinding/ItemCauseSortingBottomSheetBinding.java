/*
 * Binds the item_cause_sorting_bottom_sheet layout, a LinearLayout root holding one required
 * TextView. inflate creates the view tree and calls bind. bind either wraps the root and that
 * TextView or throws a NullPointerException naming selection_text.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemCauseSortingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectionText;

  private ItemCauseSortingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectionText) {
    this.rootView = rootView;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCauseSortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the view stays detached and its root layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCauseSortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cause_sorting_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCauseSortingBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selection_text;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      // The root is cast only after selection_text is found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ItemCauseSortingBottomSheetBinding((LinearLayout) rootView, selectionText);
    }
    // There is a single lookup, so reaching here always means selection_text was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
