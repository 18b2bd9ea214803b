/*
 * Gives typed access to the failed_message_view layout: a ConstraintLayout root with an icon, two
 * texts, a progress bar and a try-again button. inflate builds the view tree and bind walks the
 * five IDs in a fixed order. bind returns a binding only if every ID resolves, and otherwise
 * throws with the first missing ID. The returned object holds the views in final fields and adds
 * no behaviour of its own.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/**
 * Final and only created by bind, since the constructor is private.
 */
public final class FailedMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView messageInfo;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button tryAgainButton;

  private FailedMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon, @NonNull TextView messageInfo, @NonNull TextView messageTitle,
      @NonNull ProgressBar progressBar, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.messageInfo = messageInfo;
    this.messageTitle = messageTitle;
    this.progressBar = progressBar;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent LayoutParams and is left for
    // the caller to add through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, so bind always receives
    // the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.failed_message_view, parent, false);
    // A true flag with a null parent fails on addView, so callers attaching must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedMessageViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // id is assigned just before each lookup and is never changed after a failed one, so when a
    // break leaves the block it still holds the ID that returned null.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.message_info;
      TextView messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FailedMessageViewBinding((ConstraintLayout) rootView, infoIcon, messageInfo,
          messageTitle, progressBar, tryAgainButton);
    }
    // e.g. "com.valdadex.valdadex:id/try_again_button" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
