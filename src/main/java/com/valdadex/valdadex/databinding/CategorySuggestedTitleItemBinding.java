/*
 * Inflates the category_suggested_title_item layout and binds an empty divider FrameLayout and a
 * title TextView beneath its ConstraintLayout root; bind checks empty_divider, then title, and
 * throws naming the first one that is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class CategorySuggestedTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same empty_divider id as CategoryListItemBinding, but each bind searches only beneath
   * its own root, so the two never pick up each other's views.
   */
  @NonNull
  public final FrameLayout emptyDivider;

  @NonNull
  public final TextView title;

  private CategorySuggestedTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyDivider, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyDivider = emptyDivider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySuggestedTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySuggestedTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is manual below and needs a non-null parent.
    View root = inflater.inflate(R.layout.category_suggested_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySuggestedTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Example: if both ids are missing, only empty_divider is reported, because the title lookup
    // is never reached.
    missingId: {
      id = R.id.empty_divider;
      FrameLayout emptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are non-null here; the ConstraintLayout cast is the last step that can fail.
      return new CategorySuggestedTitleItemBinding((ConstraintLayout) rootView, emptyDivider,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
