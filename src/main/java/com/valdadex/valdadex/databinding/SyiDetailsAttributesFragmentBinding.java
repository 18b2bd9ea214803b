/*
 * Wraps the syi_details_attributes_fragment layout: a ConstraintLayout root with a LinearLayout, a
 * title TextView, two FlexboxLayout containers, a BubbleLayout, a separator View and a TextView
 * named showAllColorsButton. bind finds these seven children by id in a fixed order and throws on
 * the first absent one. The root is taken by cast and exposed both by getRoot and as
 * attributesWrapper. inflate only creates the tree and defers to bind, so every instance holds
 * non-null references to views of that layout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.valdadex.valdadex.R;

public final class SyiDetailsAttributesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attributesContainer;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the root.
   */
  @NonNull
  public final ConstraintLayout attributesWrapper;

  @NonNull
  public final TextView colorAttributesTitle;

  @NonNull
  public final FlexboxLayout colorPillsContainer;

  @NonNull
  public final View colorsSeparator;

  @NonNull
  public final BubbleLayout containerColorTagSuggestions;

  @NonNull
  public final FlexboxLayout flexboxColorTagSuggestions;

  @NonNull
  public final TextView showAllColorsButton;

  private SyiDetailsAttributesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attributesContainer, @NonNull ConstraintLayout attributesWrapper,
      @NonNull TextView colorAttributesTitle, @NonNull FlexboxLayout colorPillsContainer,
      @NonNull View colorsSeparator, @NonNull BubbleLayout containerColorTagSuggestions,
      @NonNull FlexboxLayout flexboxColorTagSuggestions, @NonNull TextView showAllColorsButton) {
    this.rootView = rootView;
    this.attributesContainer = attributesContainer;
    this.attributesWrapper = attributesWrapper;
    this.colorAttributesTitle = colorAttributesTitle;
    this.colorPillsContainer = colorPillsContainer;
    this.colorsSeparator = colorsSeparator;
    this.containerColorTagSuggestions = containerColorTagSuggestions;
    this.flexboxColorTagSuggestions = flexboxColorTagSuggestions;
    this.showAllColorsButton = showAllColorsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiDetailsAttributesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiDetailsAttributesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation: the root's layout params come from parent when one is given, and
    // adding it to parent happens on the next lines.
    View root = inflater.inflate(R.layout.syi_details_attributes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiDetailsAttributesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.attributes_container;
      LinearLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributesContainer == null) {
        break missingId;
      }

      // The wrapper is the root, taken by cast between two lookups; a root that is not a
      // ConstraintLayout fails here with ClassCastException, but only after attributes_container
      // was found.
      ConstraintLayout attributesWrapper = (ConstraintLayout) rootView;

      id = R.id.color_attributes_title;
      TextView colorAttributesTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorAttributesTitle == null) {
        break missingId;
      }

      id = R.id.color_pills_container;
      FlexboxLayout colorPillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorPillsContainer == null) {
        break missingId;
      }

      id = R.id.colors_separator;
      View colorsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (colorsSeparator == null) {
        break missingId;
      }

      id = R.id.container_color_tag_suggestions;
      // BubbleLayout comes from an outside library; the assignment casts whatever view has this
      // id, so a different type throws ClassCastException.
      BubbleLayout containerColorTagSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (containerColorTagSuggestions == null) {
        break missingId;
      }

      id = R.id.flexbox_color_tag_suggestions;
      FlexboxLayout flexboxColorTagSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (flexboxColorTagSuggestions == null) {
        break missingId;
      }

      id = R.id.show_all_colors_button;
      TextView showAllColorsButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllColorsButton == null) {
        break missingId;
      }

      // All lookups succeeded, so the constructor gets eight non-null views; the root is passed
      // twice, as rootView and as attributesWrapper.
      return new SyiDetailsAttributesFragmentBinding((ConstraintLayout) rootView,
          attributesContainer, attributesWrapper, colorAttributesTitle, colorPillsContainer,
          colorsSeparator, containerColorTagSuggestions, flexboxColorTagSuggestions,
          showAllColorsButton);
    }
    // The id left by the failed lookup names the view; for example, if only show_all_colors_button
    // is missing, every earlier lookup passed and the message ends with id/show_all_colors_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
