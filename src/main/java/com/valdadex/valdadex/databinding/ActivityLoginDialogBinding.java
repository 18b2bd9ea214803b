/*
 * Holds typed references to the views of the login dialog layout, whose root is a ScrollView, so
 * callers reach each child through a field instead of repeated id lookups. Callers start from an
 * inflate overload, or from bind when the view tree already exists, and inflate always hands its
 * new root to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only when all twenty-one
 * children are found does it call the private constructor, and every field is final and set once.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class ActivityLoginDialogBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ValdadexButton appleLogin;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnCreateAccount;

  @NonNull
  public final RelativeLayout btnForgotPw;

  @NonNull
  public final RelativeLayout btnLogin;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout dialogButtons;

  @NonNull
  public final RelativeLayout dialogShape;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final LinearLayout externalButtons;

  @NonNull
  public final ValdadexButton fbLogin;

  @NonNull
  public final ValdadexButton googleLogin;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView txtOrEmail;

  @NonNull
  public final LinearLayout whiteField;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null; the constructor itself just stores the references.
   */
  private ActivityLoginDialogBinding(@NonNull ScrollView rootView,
      @NonNull ValdadexButton appleLogin, @NonNull RelativeLayout btnCancel,
      @NonNull RelativeLayout btnCreateAccount, @NonNull RelativeLayout btnForgotPw,
      @NonNull RelativeLayout btnLogin, @NonNull MaterialCardView cardView,
      @NonNull RelativeLayout container, @NonNull LinearLayout dialogButtons,
      @NonNull RelativeLayout dialogShape, @NonNull EditText emailField,
      @NonNull LinearLayout externalButtons, @NonNull ValdadexButton fbLogin,
      @NonNull ValdadexButton googleLogin, @NonNull LinearLayout loadingContainer,
      @NonNull TextView loadingText, @NonNull TextView loginText, @NonNull EditText passwordField,
      @NonNull ProgressBar progressbar, @NonNull LinearLayout topView, @NonNull TextView txtOrEmail,
      @NonNull LinearLayout whiteField) {
    this.rootView = rootView;
    this.appleLogin = appleLogin;
    this.btnCancel = btnCancel;
    this.btnCreateAccount = btnCreateAccount;
    this.btnForgotPw = btnForgotPw;
    this.btnLogin = btnLogin;
    this.cardView = cardView;
    this.container = container;
    this.dialogButtons = dialogButtons;
    this.dialogShape = dialogShape;
    this.emailField = emailField;
    this.externalButtons = externalButtons;
    this.fbLogin = fbLogin;
    this.googleLogin = googleLogin;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
    this.loginText = loginText;
    this.passwordField = passwordField;
    this.progressbar = progressbar;
    this.topView = topView;
    this.txtOrEmail = txtOrEmail;
    this.whiteField = whiteField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for a tree with no parent, equal to inflate(inflater, null, false): the root gets no
   * layout parameters from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly;
   * with false, parent may be null.
   */
  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself, since with true it would
    // return parent instead of the new root, and bind needs the root; a non-null parent still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_login_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same binding as the detached case, only with the root
      // now a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing child, a ClassCastException follows if rootView
   * is not a ScrollView or a found view does not have the type its local variable expects.
   */
  @NonNull
  public static ActivityLoginDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the first view that was not found; if email_field is missing, for example,
    // the nine earlier lookups succeed and the exception names email_field even when later views
    // are missing too.
    missingId: {
      id = R.id.apple_login;
      ValdadexButton appleLogin = ViewBindings.findChildViewById(rootView, id);
      if (appleLogin == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_create_account;
      RelativeLayout btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_forgot_pw;
      RelativeLayout btnForgotPw = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPw == null) {
        break missingId;
      }

      id = R.id.btn_login;
      RelativeLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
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

      id = R.id.fb_login;
      ValdadexButton fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      ValdadexButton googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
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

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txt_or_email;
      TextView txtOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtOrEmail == null) {
        break missingId;
      }

      id = R.id.white_field;
      LinearLayout whiteField = ViewBindings.findChildViewById(rootView, id);
      if (whiteField == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast fails with ClassCastException if
      // the layout root is not a ScrollView.
      return new ActivityLoginDialogBinding((ScrollView) rootView, appleLogin, btnCancel,
          btnCreateAccount, btnForgotPw, btnLogin, cardView, container, dialogButtons, dialogShape,
          emailField, externalButtons, fbLogin, googleLogin, loadingContainer, loadingText,
          loginText, passwordField, progressbar, topView, txtOrEmail, whiteField);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view therefore fails at bind time, not later when a field
    // would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
