/*
 * Binds syi_button_attribute_fragment, a ConstraintLayout root, and exposes its views as nine
 * public final fields: add and remove MaterialButtons, three TextViews, a separator View, two
 * FlexboxLayouts and a BubbleLayout. Both inflate overloads end in bind. bind checks the nine IDs
 * in the order the fields are declared and stops at the first absent one with a
 * NullPointerException naming it. bind only reads the view tree and stores the views it finds, so
 * a second binding can be built from the same root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

public final class SyiButtonAttributeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonsAttributesAdd;

  /**
   * FlexboxLayout and BubbleLayout come from outside libraries; the views under these IDs must be
   * of those classes, or bind fails with ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final FlexboxLayout buttonsAttributesContainer;

  @NonNull
  public final MaterialButton buttonsAttributesRemove;

  /**
   * Typed as TextView, so a Button or any other TextView subclass under
   * buttons_attributes_show_all also binds.
   */
  @NonNull
  public final TextView buttonsAttributesShowAll;

  @NonNull
  public final TextView buttonsAttributesTitle;

  @NonNull
  public final TextView buttonsAttributesTitleAdd;

  /**
   * Typed as plain View, so the separator's class in the layout can change without touching this
   * binding.
   */
  @NonNull
  public final View buttonsSeparator;

  @NonNull
  public final BubbleLayout containerButtonTagSuggestions;

  @NonNull
  public final FlexboxLayout flexboxButtonTagSuggestions;

  /**
   * Private so instances come only from bind, after all nine lookups have returned non-null views.
   */
  private SyiButtonAttributeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonsAttributesAdd,
      @NonNull FlexboxLayout buttonsAttributesContainer,
      @NonNull MaterialButton buttonsAttributesRemove, @NonNull TextView buttonsAttributesShowAll,
      @NonNull TextView buttonsAttributesTitle, @NonNull TextView buttonsAttributesTitleAdd,
      @NonNull View buttonsSeparator, @NonNull BubbleLayout containerButtonTagSuggestions,
      @NonNull FlexboxLayout flexboxButtonTagSuggestions) {
    this.rootView = rootView;
    this.buttonsAttributesAdd = buttonsAttributesAdd;
    this.buttonsAttributesContainer = buttonsAttributesContainer;
    this.buttonsAttributesRemove = buttonsAttributesRemove;
    this.buttonsAttributesShowAll = buttonsAttributesShowAll;
    this.buttonsAttributesTitle = buttonsAttributesTitle;
    this.buttonsAttributesTitleAdd = buttonsAttributesTitleAdd;
    this.buttonsSeparator = buttonsSeparator;
    this.containerButtonTagSuggestions = containerButtonTagSuggestions;
    this.flexboxButtonTagSuggestions = flexboxButtonTagSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiButtonAttributeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiButtonAttributeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.syi_button_attribute_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiButtonAttributeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which ID the error names. With both
      // buttons_attributes_add and buttons_separator missing, the add lookup fails first and the
      // separator is never searched.
      id = R.id.buttons_attributes_add;
      MaterialButton buttonsAttributesAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAttributesAdd == null) {
        break missingId;
      }

      id = R.id.buttons_attributes_container;
      FlexboxLayout buttonsAttributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAttributesContainer == null) {
        break missingId;
      }

      id = R.id.buttons_attributes_remove;
      MaterialButton buttonsAttributesRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAttributesRemove == null) {
        break missingId;
      }

      id = R.id.buttons_attributes_show_all;
      TextView buttonsAttributesShowAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAttributesShowAll == null) {
        break missingId;
      }

      id = R.id.buttons_attributes_title;
      TextView buttonsAttributesTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAttributesTitle == null) {
        break missingId;
      }

      id = R.id.buttons_attributes_title_add;
      TextView buttonsAttributesTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAttributesTitleAdd == null) {
        break missingId;
      }

      id = R.id.buttons_separator;
      View buttonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparator == null) {
        break missingId;
      }

      id = R.id.container_button_tag_suggestions;
      // The view under container_button_tag_suggestions must be a BubbleLayout or a subclass;
      // another class throws ClassCastException at this assignment.
      BubbleLayout containerButtonTagSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonTagSuggestions == null) {
        break missingId;
      }

      id = R.id.flexbox_button_tag_suggestions;
      FlexboxLayout flexboxButtonTagSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (flexboxButtonTagSuggestions == null) {
        break missingId;
      }

      // All children are checked; this cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new SyiButtonAttributeFragmentBinding((ConstraintLayout) rootView,
          buttonsAttributesAdd, buttonsAttributesContainer, buttonsAttributesRemove,
          buttonsAttributesShowAll, buttonsAttributesTitle, buttonsAttributesTitleAdd,
          buttonsSeparator, containerButtonTagSuggestions, flexboxButtonTagSuggestions);
    }
    // id names the view whose lookup broke out of the block; getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
