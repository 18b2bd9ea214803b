/*
 * Gives non-null references to the six child views of the sticky bottom sheet layout under a
 * LinearLayout root: three buttons, a FrameLayout container and two views typed only as View. The
 * inflate methods create the tree and pass it to bind, which checks all six before the private
 * constructor stores them. getRoot returns the root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class FragmentBaseBottomSheetStickyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBaseSheetCancel;

  /**
   * The two confirm buttons have separate ids, and bind requires both.
   */
  @NonNull
  public final Button buttonBaseSheetConfirmPrimary;

  @NonNull
  public final Button buttonBaseSheetConfirmSuccess;

  @NonNull
  public final FrameLayout containerBaseSheetConfirm;

  /**
   * spaceBaseSheet and stickyDivider are typed as View, so bind accepts any view class under their
   * ids, and callers get only the View API without a cast.
   */
  @NonNull
  public final View spaceBaseSheet;

  @NonNull
  public final View stickyDivider;

  private FragmentBaseBottomSheetStickyBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBaseSheetCancel, @NonNull Button buttonBaseSheetConfirmPrimary,
      @NonNull Button buttonBaseSheetConfirmSuccess,
      @NonNull FrameLayout containerBaseSheetConfirm, @NonNull View spaceBaseSheet,
      @NonNull View stickyDivider) {
    this.rootView = rootView;
    this.buttonBaseSheetCancel = buttonBaseSheetCancel;
    this.buttonBaseSheetConfirmPrimary = buttonBaseSheetConfirmPrimary;
    this.buttonBaseSheetConfirmSuccess = buttonBaseSheetConfirmSuccess;
    this.containerBaseSheetConfirm = containerBaseSheetConfirm;
    this.spaceBaseSheet = spaceBaseSheet;
    this.stickyDivider = stickyDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and gets no layout parameters from one.
   */
  @NonNull
  public static FragmentBaseBottomSheetStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes only the root's layout parameters. The view is added by addView afterwards
   * when attachToParent is true, which fails with NullPointerException for a null parent.
   */
  @NonNull
  public static FragmentBaseBottomSheetStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_bottom_sheet_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six ids in field-name order, storing each in id. A null result breaks out of the
   * labeled block, so only the first absent view is reported. Because spaceBaseSheet and
   * stickyDivider are plain View, only the buttons and the container can fail here with
   * ClassCastException.
   */
  @NonNull
  public static FragmentBaseBottomSheetStickyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_base_sheet_cancel;
      Button buttonBaseSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonBaseSheetCancel == null) {
        break missingId;
      }

      id = R.id.button_base_sheet_confirm_primary;
      Button buttonBaseSheetConfirmPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonBaseSheetConfirmPrimary == null) {
        break missingId;
      }

      id = R.id.button_base_sheet_confirm_success;
      Button buttonBaseSheetConfirmSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonBaseSheetConfirmSuccess == null) {
        break missingId;
      }

      id = R.id.container_base_sheet_confirm;
      FrameLayout containerBaseSheetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (containerBaseSheetConfirm == null) {
        break missingId;
      }

      id = R.id.space_base_sheet;
      View spaceBaseSheet = ViewBindings.findChildViewById(rootView, id);
      if (spaceBaseSheet == null) {
        break missingId;
      }

      id = R.id.sticky_divider;
      View stickyDivider = ViewBindings.findChildViewById(rootView, id);
      if (stickyDivider == null) {
        break missingId;
      }

      return new FragmentBaseBottomSheetStickyBinding((LinearLayout) rootView, buttonBaseSheetCancel,
          buttonBaseSheetConfirmPrimary, buttonBaseSheetConfirmSuccess, containerBaseSheetConfirm,
          spaceBaseSheet, stickyDivider);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
