/*
 * Binds a ConstraintLayout-rooted category row (a divider, a FrameLayout background, two images
 * and a title), with the root also exposed as parentContainer. inflate builds the view unattached,
 * optionally adds it to the parent, and calls bind, which looks up the five children in a fixed
 * order. The first missing one stops the search and is named in the thrown exception, so a layout
 * lacking both image and indicator reports only image.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemListCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout expandedBackground;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView parentTextTitle;

  private ItemListCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout expandedBackground, @NonNull ImageView image,
      @NonNull ImageView indicator, @NonNull ConstraintLayout parentContainer,
      @NonNull TextView parentTextTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandedBackground = expandedBackground;
    this.image = image;
    this.indicator = indicator;
    this.parentContainer = parentContainer;
    this.parentTextTitle = parentTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached view with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row rather than parent; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCategoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandedBackground;
      FrameLayout expandedBackground = ViewBindings.findChildViewById(rootView, id);
      if (expandedBackground == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root doubles as parentContainer; this cast, made before the title lookup, throws
      // ClassCastException if the root is not a ConstraintLayout even when parent_text_title is
      // missing.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.parent_text_title;
      TextView parentTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTextTitle == null) {
        break missingId;
      }

      return new ItemListCategoryBinding((ConstraintLayout) rootView, divider, expandedBackground,
          image, indicator, parentContainer, parentTextTitle);
    }
    // getResourceName gives the full resource name of whichever id was last assigned, which is the
    // first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
