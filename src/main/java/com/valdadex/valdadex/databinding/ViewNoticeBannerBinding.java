/*
 * Binds the notice banner layout: a ConstraintLayout root holding an icon, a title, a message, an
 * action container, and a LinearLayout that groups a progress spinner with its text. Both inflate
 * overloads build the tree and then pass its root to bind. bind looks up the seven children in a
 * fixed order and keeps each one in a public final field. If any child is absent, bind throws a
 * NullPointerException naming that id, and no binding is returned.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

/**
 * Exposes the root twice: getRoot returns rootView, and the public rootLayout field points to the
 * same object.
 */
public final class ViewNoticeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatImageView noticeIcon;

  @NonNull
  public final AppCompatTextView noticeMessage;

  @NonNull
  public final LinearLayout noticeProgressBar;

  @NonNull
  public final AppCompatTextView noticeTitle;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final ValdadexTextView progressBarText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so bind is the only path in, and it supplies every argument only after its lookup
   * succeeded.
   */
  private ViewNoticeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull AppCompatImageView noticeIcon,
      @NonNull AppCompatTextView noticeMessage, @NonNull LinearLayout noticeProgressBar,
      @NonNull AppCompatTextView noticeTitle, @NonNull ProgressBar progressBarSpinner,
      @NonNull ValdadexTextView progressBarText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.noticeIcon = noticeIcon;
    this.noticeMessage = noticeMessage;
    this.noticeProgressBar = noticeProgressBar;
    this.noticeTitle = noticeTitle;
    this.progressBarSpinner = progressBarSpinner;
    this.progressBarText = progressBarText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach, so the returned
   * root has no parent.
   */
  @NonNull
  public static ViewNoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the same view is both added to
    // the parent and bound. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeBannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it holds the id whose view was not found.
    int id;
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      AppCompatImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.notice_message;
      AppCompatTextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.notice_progress_bar;
      // noticeProgressBar is typed as a LinearLayout; the spinner and its text are looked up
      // separately by their own ids.
      LinearLayout noticeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (noticeProgressBar == null) {
        break missingId;
      }

      id = R.id.notice_title;
      AppCompatTextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_spinner;
      ProgressBar progressBarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      ValdadexTextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the constructor runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewNoticeBannerBinding((ConstraintLayout) rootView, actionContainer, noticeIcon,
          noticeMessage, noticeProgressBar, noticeTitle, progressBarSpinner, progressBarText,
          rootLayout);
    }
    // When several children are missing, only the first in lookup order is reported, because the
    // first break leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
