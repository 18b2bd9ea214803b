/*
 * Holds typed references to the views of the connect dialog layout, whose root is a ScrollView.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up each of the
 * 24 required children by id in a fixed order and constructs the binding only once all of them are
 * found. A missing child ends the lookup with a NullPointerException naming that resource, so
 * callers never receive a binding with a null field. Each field is assigned once in the private
 * constructor and read directly by callers afterwards.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;

public final class ActivityDialogConnectBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reachable only through getRoot; its type means bind only
   * accepts a layout whose top element is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout btnForgotPw;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout connectAccountBtn;

  @NonNull
  public final TextView connectAccountText;

  @NonNull
  public final RelativeLayout dialogShape;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final LinearLayout externalButtons;

  @NonNull
  public final TextView helloDesc;

  @NonNull
  public final TextView helloTitle;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RelativeLayout newAccountBtn;

  @NonNull
  public final TextView newAccountButtonTitle;

  @NonNull
  public final TextView newAccountText;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout resultButton;

  @NonNull
  public final TextView resultButtonText;

  @NonNull
  public final LinearLayout resultField;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final LinearLayout whiteField;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null by the time it arrives here.
   */
  private ActivityDialogConnectBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout btnForgotPw,
      @NonNull MaterialCardView cardView, @NonNull ImageView closeImage,
      @NonNull RelativeLayout connectAccountBtn, @NonNull TextView connectAccountText,
      @NonNull RelativeLayout dialogShape, @NonNull EditText emailField,
      @NonNull LinearLayout externalButtons, @NonNull TextView helloDesc,
      @NonNull TextView helloTitle, @NonNull LinearLayout loadingContainer,
      @NonNull TextView loadingText, @NonNull RelativeLayout newAccountBtn,
      @NonNull TextView newAccountButtonTitle, @NonNull TextView newAccountText,
      @NonNull EditText passwordField, @NonNull ImageView profileImage,
      @NonNull RelativeLayout resultButton, @NonNull TextView resultButtonText,
      @NonNull LinearLayout resultField, @NonNull TextView resultText,
      @NonNull TextView resultTitle, @NonNull LinearLayout whiteField) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnForgotPw = btnForgotPw;
    this.cardView = cardView;
    this.closeImage = closeImage;
    this.connectAccountBtn = connectAccountBtn;
    this.connectAccountText = connectAccountText;
    this.dialogShape = dialogShape;
    this.emailField = emailField;
    this.externalButtons = externalButtons;
    this.helloDesc = helloDesc;
    this.helloTitle = helloTitle;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
    this.newAccountBtn = newAccountBtn;
    this.newAccountButtonTitle = newAccountButtonTitle;
    this.newAccountText = newAccountText;
    this.passwordField = passwordField;
    this.profileImage = profileImage;
    this.resultButton = resultButton;
    this.resultButtonText = resultButtonText;
    this.resultField = resultField;
    this.resultText = resultText;
    this.resultTitle = resultTitle;
    this.whiteField = whiteField;
  }

  /**
   * Returns the ScrollView type rather than plain View, so callers can use scroll methods without
   * a cast; this is the view to hand to setContentView or to a dialog.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the same as
   * calling the three-argument overload with null and false.
   */
  @NonNull
  public static ActivityDialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView below is called
   * on it directly.
   */
  @NonNull
  public static ActivityDialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent can still supply layout params during
    // inflation while the inflater returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_dialog_connect, parent, false);
    if (attachToParent) {
      // Attaches explicitly here instead of through the inflater, so root stays the layout's own
      // root for bind.
      parent.addView(root);
    }
    // If an id is missing from the inflated layout, bind throws here, after root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, such as a dialog's content view. rootView must be a
   * ScrollView, or the cast at the end throws ClassCastException, but only after all 24 lookups
   * succeed.
   */
  @NonNull
  public static ActivityDialogConnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The labeled block lets every failed lookup jump to the one shared error path with a single
    // break, instead of repeating the throw 24 times.
    missingId: {
      id = R.id.background_image;
      // findChildViewById searches below the root, so the lookups only match descendants of
      // rootView and each resolves to one typed view.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btn_forgot_pw;
      RelativeLayout btnForgotPw = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPw == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.connect_account_btn;
      RelativeLayout connectAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectAccountBtn == null) {
        break missingId;
      }

      id = R.id.connect_account_text;
      TextView connectAccountText = ViewBindings.findChildViewById(rootView, id);
      if (connectAccountText == null) {
        break missingId;
      }

      id = R.id.dialog_shape;
      RelativeLayout dialogShape = ViewBindings.findChildViewById(rootView, id);
      if (dialogShape == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.external_buttons;
      LinearLayout externalButtons = ViewBindings.findChildViewById(rootView, id);
      if (externalButtons == null) {
        break missingId;
      }

      id = R.id.hello_desc;
      TextView helloDesc = ViewBindings.findChildViewById(rootView, id);
      if (helloDesc == null) {
        break missingId;
      }

      id = R.id.hello_title;
      TextView helloTitle = ViewBindings.findChildViewById(rootView, id);
      if (helloTitle == null) {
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

      id = R.id.new_account_btn;
      RelativeLayout newAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (newAccountBtn == null) {
        break missingId;
      }

      id = R.id.new_account_button_title;
      TextView newAccountButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (newAccountButtonTitle == null) {
        break missingId;
      }

      id = R.id.new_account_text;
      TextView newAccountText = ViewBindings.findChildViewById(rootView, id);
      if (newAccountText == null) {
        break missingId;
      }

      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.result_button;
      RelativeLayout resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.result_button_text;
      TextView resultButtonText = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonText == null) {
        break missingId;
      }

      id = R.id.result_field;
      LinearLayout resultField = ViewBindings.findChildViewById(rootView, id);
      if (resultField == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.white_field;
      LinearLayout whiteField = ViewBindings.findChildViewById(rootView, id);
      if (whiteField == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null.
      return new ActivityDialogConnectBinding((ScrollView) rootView, backgroundImage, btnForgotPw,
          cardView, closeImage, connectAccountBtn, connectAccountText, dialogShape, emailField,
          externalButtons, helloDesc, helloTitle, loadingContainer, loadingText, newAccountBtn,
          newAccountButtonTitle, newAccountText, passwordField, profileImage, resultButton,
          resultButtonText, resultField, resultText, resultTitle, whiteField);
    }
    // getResourceName gives "package:type/entry", so a missing email field reports "Missing
    // required view with ID: com.valdadex.valdadex:id/email_field".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported: if both email_field and
    // password_field are gone, the message names email_field alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
