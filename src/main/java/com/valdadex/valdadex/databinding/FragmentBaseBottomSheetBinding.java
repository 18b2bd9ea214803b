/*
 * Gives non-null references to the three child views of the base bottom sheet layout, whose root
 * is a LinearLayout. The inflate methods create the tree and pass it to bind, which checks every
 * child before the private constructor stores them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class FragmentBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so a view of another class under this id fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout containerBaseBottomSheet;

  @NonNull
  public final ImageView imageBaseBottomSheetClose;

  @NonNull
  public final TextView textBaseBottomSheetTitle;

  private FragmentBaseBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerBaseBottomSheet,
      @NonNull ImageView imageBaseBottomSheetClose,
      @NonNull TextView textBaseBottomSheetTitle) {
    this.rootView = rootView;
    this.containerBaseBottomSheet = containerBaseBottomSheet;
    this.imageBaseBottomSheetClose = imageBaseBottomSheetClose;
    this.textBaseBottomSheetTitle = textBaseBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true. A null parent
   * with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the container, the close image and the title, in that order. The first null breaks out
   * of the labeled block and leaves its id in id for the error message. A root that is not a
   * LinearLayout fails at the cast in the return.
   */
  @NonNull
  public static FragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container_base_bottom_sheet;
      FrameLayout containerBaseBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerBaseBottomSheet == null) {
        break missingId;
      }

      id = R.id.image_base_bottom_sheet_close;
      ImageView imageBaseBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (imageBaseBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.text_base_bottom_sheet_title;
      TextView textBaseBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBaseBottomSheetTitle == null) {
        break missingId;
      }

      return new FragmentBaseBottomSheetBinding((LinearLayout) rootView, containerBaseBottomSheet,
          imageBaseBottomSheetClose, textBaseBottomSheetTitle);
    }
    // Turns the failing id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
