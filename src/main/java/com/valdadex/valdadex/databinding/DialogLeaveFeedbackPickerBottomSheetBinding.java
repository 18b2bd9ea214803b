/*
 * Inflates or wraps the dialog_leave_feedback_picker_bottom_sheet layout, whose LinearLayout root
 * holds one RecyclerView exposed as a field. bind looks that single id up and throws a
 * NullPointerException naming it if it is absent; otherwise it casts the root and builds the
 * binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class DialogLeaveFeedbackPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerLeaveFeedbackPicker;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked the
   * RecyclerView for null.
   */
  private DialogLeaveFeedbackPickerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerLeaveFeedbackPicker) {
    this.rootView = rootView;
    this.recyclerLeaveFeedbackPicker = recyclerLeaveFeedbackPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveFeedbackPickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static DialogLeaveFeedbackPickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_leave_feedback_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id the error can report is recycler_leave_feedback_picker. A
   * root that is not a LinearLayout passes the lookup and then fails at the cast.
   */
  @NonNull
  public static DialogLeaveFeedbackPickerBottomSheetBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block and reports its id.
    int id;
    missingId: {
      id = R.id.recycler_leave_feedback_picker;
      RecyclerView recyclerLeaveFeedbackPicker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeaveFeedbackPicker == null) {
        break missingId;
      }

      return new DialogLeaveFeedbackPickerBottomSheetBinding((LinearLayout) rootView,
          recyclerLeaveFeedbackPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
