/*
 * Binds a ConstraintLayout-rooted sub-category row holding a count text and a title text. inflate
 * creates the view unattached, adds it to the parent only when attachToParent is true, and hands
 * it to bind. bind looks up the count first and then the title, returning the binding only when
 * both exist; otherwise it throws naming the first id not found.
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

import com.valdadex.valdadex.R;

public final class ItemListSubCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childTextCount;

  @NonNull
  public final TextView childTextTitle;

  private ItemListSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childTextCount, @NonNull TextView childTextTitle) {
    this.rootView = rootView;
    this.childTextCount = childTextCount;
    this.childTextTitle = childTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row so bind receives it; parent, when given, only shapes
    // its layout parameters, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSubCategoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.child_textCount;
      TextView childTextCount = ViewBindings.findChildViewById(rootView, id);
      if (childTextCount == null) {
        break missingId;
      }

      id = R.id.child_textTitle;
      TextView childTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTextTitle == null) {
        break missingId;
      }

      // The root cast happens after both lookups succeed, so missing children are reported before
      // a wrong root type would raise ClassCastException.
      return new ItemListSubCategoryBinding((ConstraintLayout) rootView, childTextCount,
          childTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
