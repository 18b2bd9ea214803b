/*
 * Binds the bulk restart confirmation dialog layout. It exposes sixteen views under a
 * NestedScrollView root: labels, sums and divider lines for add-ons when sold and when not sold,
 * both commission sums, the total add-on sum, the content and shape containers, a loading
 * container with its text, and two notices. The inflate overloads create
 * dialog_bulk_restart_confirmation and pass its root to bind. bind searches for each id in a fixed
 * order, throws a NullPointerException naming the first one absent, and on success casts the root
 * and fills all sixteen fields.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class DialogBulkRestartConfirmationBinding implements ViewBinding {
  /**
   * Always the view bind was given, cast to NestedScrollView; getRoot hands it back with that type
   * so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addonsNotSold;

  @NonNull
  public final View addonsNotSoldLine;

  @NonNull
  public final TextView addonsNotSoldSum;

  @NonNull
  public final TextView addonsOnSold;

  @NonNull
  public final View addonsOnSoldLine;

  @NonNull
  public final TextView addonsOnSoldSum;

  @NonNull
  public final TextView commissionNotSoldSum;

  @NonNull
  public final TextView commissionOnSoldSum;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout dialogShape;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView notice1;

  @NonNull
  public final TextView notice2;

  @NonNull
  public final TextView totalSumAddons;

  private DialogBulkRestartConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addonsNotSold, @NonNull View addonsNotSoldLine,
      @NonNull TextView addonsNotSoldSum, @NonNull TextView addonsOnSold,
      @NonNull View addonsOnSoldLine, @NonNull TextView addonsOnSoldSum,
      @NonNull TextView commissionNotSoldSum, @NonNull TextView commissionOnSoldSum,
      @NonNull LinearLayout content, @NonNull FrameLayout dialogShape,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout loadingContainer,
      @NonNull TextView loadingText, @NonNull TextView notice1, @NonNull TextView notice2,
      @NonNull TextView totalSumAddons) {
    this.rootView = rootView;
    this.addonsNotSold = addonsNotSold;
    this.addonsNotSoldLine = addonsNotSoldLine;
    this.addonsNotSoldSum = addonsNotSoldSum;
    this.addonsOnSold = addonsOnSold;
    this.addonsOnSoldLine = addonsOnSoldLine;
    this.addonsOnSoldSum = addonsOnSoldSum;
    this.commissionNotSoldSum = commissionNotSoldSum;
    this.commissionOnSoldSum = commissionOnSoldSum;
    this.content = content;
    this.dialogShape = dialogShape;
    this.linearLayout1 = linearLayout1;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
    this.notice1 = notice1;
    this.notice2 = notice2;
    this.totalSumAddons = totalSumAddons;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBulkRestartConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToParent false, so the result is a detached root
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBulkRestartConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the NestedScrollView itself; passing parent only
    // lets its layout params be applied.
    View root = inflater.inflate(R.layout.dialog_bulk_restart_confirmation, parent, false);
    // Attaching is done by hand only on request; parent must be non-null in that case or addView
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBulkRestartConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen lookups run top to bottom and stop at the first null. For example, if
    // addons_not_sold through loading_container are found but loading_text is not, id holds
    // loading_text when the block is left, the message names it, and notice_1, notice_2 and
    // total_sum_addons are never searched.
    missingId: {
      id = R.id.addons_not_sold;
      // The generic result is cast to TextView on assignment, so a view with this id of another
      // type throws ClassCastException before the null check.
      TextView addonsNotSold = ViewBindings.findChildViewById(rootView, id);
      if (addonsNotSold == null) {
        break missingId;
      }

      id = R.id.addons_not_sold_line;
      // Typed as plain View, so any view class under this id is accepted; only its absence fails.
      View addonsNotSoldLine = ViewBindings.findChildViewById(rootView, id);
      if (addonsNotSoldLine == null) {
        break missingId;
      }

      id = R.id.addons_not_sold_sum;
      TextView addonsNotSoldSum = ViewBindings.findChildViewById(rootView, id);
      if (addonsNotSoldSum == null) {
        break missingId;
      }

      id = R.id.addons_on_sold;
      TextView addonsOnSold = ViewBindings.findChildViewById(rootView, id);
      if (addonsOnSold == null) {
        break missingId;
      }

      id = R.id.addons_on_sold_line;
      View addonsOnSoldLine = ViewBindings.findChildViewById(rootView, id);
      if (addonsOnSoldLine == null) {
        break missingId;
      }

      id = R.id.addons_on_sold_sum;
      TextView addonsOnSoldSum = ViewBindings.findChildViewById(rootView, id);
      if (addonsOnSoldSum == null) {
        break missingId;
      }

      id = R.id.commission_not_sold_sum;
      TextView commissionNotSoldSum = ViewBindings.findChildViewById(rootView, id);
      if (commissionNotSoldSum == null) {
        break missingId;
      }

      id = R.id.commission_on_sold_sum;
      TextView commissionOnSoldSum = ViewBindings.findChildViewById(rootView, id);
      if (commissionOnSoldSum == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_shape;
      FrameLayout dialogShape = ViewBindings.findChildViewById(rootView, id);
      if (dialogShape == null) {
        break missingId;
      }

      id = R.id.linear_layout_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.notice_1;
      TextView notice1 = ViewBindings.findChildViewById(rootView, id);
      if (notice1 == null) {
        break missingId;
      }

      id = R.id.notice_2;
      TextView notice2 = ViewBindings.findChildViewById(rootView, id);
      if (notice2 == null) {
        break missingId;
      }

      id = R.id.total_sum_addons;
      TextView totalSumAddons = ViewBindings.findChildViewById(rootView, id);
      if (totalSumAddons == null) {
        break missingId;
      }

      // The cast happens only after every child is found; a root that is not a NestedScrollView
      // throws ClassCastException here instead of the missing-id error.
      return new DialogBulkRestartConfirmationBinding((NestedScrollView) rootView, addonsNotSold,
          addonsNotSoldLine, addonsNotSoldSum, addonsOnSold, addonsOnSoldLine, addonsOnSoldSum,
          commissionNotSoldSum, commissionOnSoldSum, content, dialogShape, linearLayout1,
          loadingContainer, loadingText, notice1, notice2, totalSumAddons);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // identifies the view by its layout name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
