/*
 * Binds the views of the syi_fragment_edit layout to typed, final fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id, stops at the first one absent, and otherwise
 * passes all fourteen children plus the root to the private constructor. The resulting object
 * holds references only and keeps no other state. It can also be built from an already inflated
 * root by calling bind directly.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Instances come only from the static factories, since the constructor is private, so every field
 * is set by a successful bind.
 */
public final class SyiFragmentEditBinding implements ViewBinding {
  /**
   * This is the layout root, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View buttonGroupSeparator;

  @NonNull
  public final ScrollView editScrollView;

  @NonNull
  public final SimpleToolbar editToolbar;

  @NonNull
  public final View feesSeparator;

  @NonNull
  public final FrameLayout marginTop;

  @NonNull
  public final Button previewTemplateButton;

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
  public final LinearLayout templateButtonContainer;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final Button updateTemplateButton;

  /**
   * Stores the references as given. Non-null is declared but not checked here, so callers rely on
   * bind having verified each one.
   */
  private SyiFragmentEditBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonGroupSeparator, @NonNull ScrollView editScrollView,
      @NonNull SimpleToolbar editToolbar, @NonNull View feesSeparator,
      @NonNull FrameLayout marginTop, @NonNull Button previewTemplateButton,
      @NonNull Button publishButton, @NonNull LinearLayout publishButtonContainer,
      @NonNull Button publishPreviewButton, @NonNull ProgressBar publishProgressBar,
      @NonNull Button saveAsTemplateButton, @NonNull LinearLayout templateButtonContainer,
      @NonNull View toolbarSeparator, @NonNull Button updateTemplateButton) {
    this.rootView = rootView;
    this.buttonGroupSeparator = buttonGroupSeparator;
    this.editScrollView = editScrollView;
    this.editToolbar = editToolbar;
    this.feesSeparator = feesSeparator;
    this.marginTop = marginTop;
    this.previewTemplateButton = previewTemplateButton;
    this.publishButton = publishButton;
    this.publishButtonContainer = publishButtonContainer;
    this.publishPreviewButton = publishPreviewButton;
    this.publishProgressBar = publishProgressBar;
    this.saveAsTemplateButton = saveAsTemplateButton;
    this.templateButtonContainer = templateButtonContainer;
    this.toolbarSeparator = toolbarSeparator;
    this.updateTemplateButton = updateTemplateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is attached nowhere, and the caller must
   * place getRoot() itself.
   */
  @NonNull
  public static SyiFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. Attaching is done below, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.syi_fragment_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiFragmentEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first absent id is reported. If both
      // fees_separator and publish_button are missing, the error names fees_separator.
      id = R.id.button_group_separator;
      View buttonGroupSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupSeparator == null) {
        break missingId;
      }

      id = R.id.edit_scroll_view;
      ScrollView editScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editScrollView == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      SimpleToolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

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

      id = R.id.preview_template_button;
      Button previewTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (previewTemplateButton == null) {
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

      id = R.id.template_button_container;
      LinearLayout templateButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateButtonContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.update_template_button;
      Button updateTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateTemplateButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the root itself to be a
      // LinearLayout.
      return new SyiFragmentEditBinding((LinearLayout) rootView, buttonGroupSeparator,
          editScrollView, editToolbar, feesSeparator, marginTop, previewTemplateButton,
          publishButton, publishButtonContainer, publishPreviewButton, publishProgressBar,
          saveAsTemplateButton, templateButtonContainer, toolbarSeparator, updateTemplateButton);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, so a layout missing any of these
    // views fails at bind time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
