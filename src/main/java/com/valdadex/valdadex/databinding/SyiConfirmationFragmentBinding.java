/*
 * Wraps the syi_confirmation_fragment layout, a ConstraintLayout root with a SimpleToolbar, a
 * NestedScrollView, three buttons, a LinearLayout holding the publish button, a progress bar, a
 * plain View and a FrameLayout. inflate creates the tree unattached, optionally adds it to a
 * parent, and hands it to bind. bind resolves all nine children in a fixed order and throws at the
 * first missing one, so an instance only exists once every field refers to a real view. No state
 * is kept beyond these references.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Holds view references only, so keeping the binding keeps the whole inflated view tree reachable
 * through its fields.
 */
public final class SyiConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View feesSeparator;

  @NonNull
  public final FrameLayout marginTop;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final LinearLayout publishButtonContainer;

  @NonNull
  public final Button publishPreviewButton;

  @NonNull
  public final ProgressBar publishProgressBar;

  @NonNull
  public final Button saveAsTemplateButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so an instance can only come from bind, directly or via inflate; the arguments are
   * stored exactly as passed.
   */
  private SyiConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View feesSeparator, @NonNull FrameLayout marginTop, @NonNull Button publishButton,
      @NonNull LinearLayout publishButtonContainer, @NonNull Button publishPreviewButton,
      @NonNull ProgressBar publishProgressBar, @NonNull Button saveAsTemplateButton,
      @NonNull NestedScrollView scrollView, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.feesSeparator = feesSeparator;
    this.marginTop = marginTop;
    this.publishButton = publishButton;
    this.publishButtonContainer = publishButtonContainer;
    this.publishPreviewButton = publishPreviewButton;
    this.publishProgressBar = publishProgressBar;
    this.saveAsTemplateButton = saveAsTemplateButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.syi_confirmation_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned view the inflated root; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiConfirmationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first null ends the block, so if fees_separator and toolbar are both missing only
      // fees_separator, checked first, is reported.
      id = R.id.fees_separator;
      View feesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (feesSeparator == null) {
        break missingId;
      }

      id = R.id.margin_top;
      FrameLayout marginTop = ViewBindings.findChildViewById(rootView, id);
      if (marginTop == null) {
        break missingId;
      }

      id = R.id.publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.publish_button_container;
      LinearLayout publishButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishButtonContainer == null) {
        break missingId;
      }

      id = R.id.publish_preview_button;
      Button publishPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (publishPreviewButton == null) {
        break missingId;
      }

      id = R.id.publish_progress_bar;
      ProgressBar publishProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (publishProgressBar == null) {
        break missingId;
      }

      id = R.id.save_as_template_button;
      Button saveAsTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAsTemplateButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // SimpleToolbar is the app's own class; a view of another type under this id throws
      // ClassCastException here instead of the missing-view error.
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SyiConfirmationFragmentBinding((ConstraintLayout) rootView, feesSeparator,
          marginTop, publishButton, publishButtonContainer, publishPreviewButton,
          publishProgressBar, saveAsTemplateButton, scrollView, toolbar);
    }
    // Reached only through a break; getResourceName turns the saved id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
