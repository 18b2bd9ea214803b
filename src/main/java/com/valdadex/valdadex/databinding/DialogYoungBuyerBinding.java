/*
 * Collects the seven children of the dialog_young_buyer layout under a ConstraintLayout root: a
 * RelativeLayout used as btn_close, a logo ImageView, a ProgressBar and four TextViews. Both
 * inflate overloads end in bind, which resolves the children in field order and throws on the
 * first one absent, so a returned binding is always complete. The binding sets no text, listeners
 * or visibility; callers do that through the public fields once it is created.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class DialogYoungBuyerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, not Button, so click handling is set on the layout view itself.
   */
  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ImageView imgValdadexLogo;

  @NonNull
  public final TextView loginText;

  /**
   * Named progressbar, all lower case, to match its id R.id.progressbar.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textFirstPart;

  @NonNull
  public final TextView textSecondPart;

  @NonNull
  public final TextView textThirdPart;

  private DialogYoungBuyerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnClose, @NonNull ImageView imgValdadexLogo,
      @NonNull TextView loginText, @NonNull ProgressBar progressbar, @NonNull TextView textFirstPart,
      @NonNull TextView textSecondPart, @NonNull TextView textThirdPart) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgValdadexLogo = imgValdadexLogo;
    this.loginText = loginText;
    this.progressbar = progressbar;
    this.textFirstPart = textFirstPart;
    this.textSecondPart = textSecondPart;
    this.textThirdPart = textThirdPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoungBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from the XML; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoungBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params from parent but
    // returns the root itself.
    View root = inflater.inflate(R.layout.dialog_young_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoungBuyerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break skips the remaining lookups and the return. For example, a missing login_text
    // stops before progressbar and the three text parts, and the exception names login_text.
    missingId: {
      id = R.id.btn_close;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_valdadex_logo;
      ImageView imgValdadexLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgValdadexLogo == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_first_part;
      TextView textFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (textFirstPart == null) {
        break missingId;
      }

      id = R.id.text_second_part;
      TextView textSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (textSecondPart == null) {
        break missingId;
      }

      id = R.id.text_third_part;
      TextView textThirdPart = ViewBindings.findChildViewById(rootView, id);
      if (textThirdPart == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new DialogYoungBuyerBinding((ConstraintLayout) rootView, btnClose, imgValdadexLogo,
          loginText, progressbar, textFirstPart, textSecondPart, textThirdPart);
    }
    // Maps the last id tried to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
