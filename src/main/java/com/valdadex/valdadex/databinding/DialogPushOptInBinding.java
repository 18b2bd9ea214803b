/*
 * Inflates or wraps the dialog_push_opt_in layout, which has a RelativeLayout root, and exposes
 * two ValdadexButton views and a LinearLayout as fields. bind checks button_left, button_right and
 * content in that order and throws a NullPointerException naming the first one missing. Otherwise
 * it casts the root and builds the binding, and both inflate overloads pass through it.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class DialogPushOptInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ValdadexButton, so a view of another class under button_left fails with
   * ClassCastException during bind, not with the missing-view error.
   */
  @NonNull
  public final ValdadexButton buttonLeft;

  @NonNull
  public final ValdadexButton buttonRight;

  @NonNull
  public final LinearLayout content;

  private DialogPushOptInBinding(@NonNull RelativeLayout rootView,
      @NonNull ValdadexButton buttonLeft, @NonNull ValdadexButton buttonRight,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If a parent is given, it only supplies layout params during inflation. Attaching is a separate
   * addView call, which requires parent to be non-null.
   */
  @NonNull
  public static DialogPushOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushOptInBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block and reports its id.
    int id;
    missingId: {
      id = R.id.button_left;
      ValdadexButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      ValdadexButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DialogPushOptInBinding((RelativeLayout) rootView, buttonLeft, buttonRight, content);
    }
    // If only content is missing, id holds R.id.content here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
