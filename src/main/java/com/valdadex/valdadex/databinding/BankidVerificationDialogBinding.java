/*
 * Binds the bankid_verification_dialog layout. Its LinearLayout root holds title, caption, text,
 * amount, social security number, footer and error text views, a NestedScrollView, a divider, a
 * wait-progress container, and confirm and cancel buttons. inflate creates the tree and calls
 * bind, which finds all twelve children by ID and stores them in final fields. This class reads no
 * view state and sets no text or listener; callers do that through the fields.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class BankidVerificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authError;

  @NonNull
  public final TextView dialogAmount;

  @NonNull
  public final ValdadexButton dialogCancel;

  @NonNull
  public final TextView dialogCaption;

  @NonNull
  public final ValdadexButton dialogConfirm;

  @NonNull
  public final TextView dialogFooter;

  @NonNull
  public final NestedScrollView dialogScrollview;

  @NonNull
  public final TextView dialogSocialSecurityNumber;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout waitProgress;

  private BankidVerificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authError, @NonNull TextView dialogAmount,
      @NonNull ValdadexButton dialogCancel, @NonNull TextView dialogCaption,
      @NonNull ValdadexButton dialogConfirm, @NonNull TextView dialogFooter,
      @NonNull NestedScrollView dialogScrollview,
      @NonNull TextView dialogSocialSecurityNumber, @NonNull TextView dialogText,
      @NonNull TextView dialogTitle, @NonNull View divider, @NonNull LinearLayout waitProgress) {
    this.rootView = rootView;
    this.authError = authError;
    this.dialogAmount = dialogAmount;
    this.dialogCancel = dialogCancel;
    this.dialogCaption = dialogCaption;
    this.dialogConfirm = dialogConfirm;
    this.dialogFooter = dialogFooter;
    this.dialogScrollview = dialogScrollview;
    this.dialogSocialSecurityNumber = dialogSocialSecurityNumber;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.waitProgress = waitProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankidVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankidVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so it receives the parent's layout
    // params. It is attached only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bankid_verification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankidVerificationDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups run in alphabetical order of ID name. The first one that returns null
    // breaks out with id still holding its ID, and later views are not searched.
    missingId: {
      id = R.id.auth_error;
      TextView authError = ViewBindings.findChildViewById(rootView, id);
      if (authError == null) {
        break missingId;
      }

      id = R.id.dialog_amount;
      TextView dialogAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmount == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      ValdadexButton dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_caption;
      TextView dialogCaption = ViewBindings.findChildViewById(rootView, id);
      if (dialogCaption == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      ValdadexButton dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_footer;
      TextView dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.dialog_scrollview;
      NestedScrollView dialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.dialog_social_security_number;
      TextView dialogSocialSecurityNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogSocialSecurityNumber == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so a view of any type with that ID satisfies this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.wait_progress;
      // waitProgress is a LinearLayout, not a ProgressBar. The generic lookup result is cast to
      // the declared type, so an element of another type with this ID throws ClassCastException.
      LinearLayout waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }

      // All twelve views are non-null at this point. The root must be a LinearLayout, both for
      // this cast and for getRoot's return type.
      return new BankidVerificationDialogBinding((LinearLayout) rootView, authError, dialogAmount,
          dialogCancel, dialogCaption, dialogConfirm, dialogFooter, dialogScrollview,
          dialogSocialSecurityNumber, dialogText, dialogTitle, divider, waitProgress);
    }
    // For example, a layout lacking only dialog_confirm passes the first four checks and breaks at
    // the fifth. The message then carries the dialog_confirm resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
