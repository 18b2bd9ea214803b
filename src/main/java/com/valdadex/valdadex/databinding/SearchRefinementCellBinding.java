/*
 * Connects the search_refinement_cell layout to typed references for its badge, bezel icon, title
 * and value views. Callers either inflate the layout, which then passes it to bind, or hand an
 * existing view straight to bind. Every field is set once in the private constructor, and bind
 * only returns after all four views resolve, so a returned binding never holds a null view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SearchRefinementCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView bezelIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private SearchRefinementCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView bezelIcon, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.badge = badge;
    this.bezelIcon = bezelIcon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRefinementCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRefinementCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent can supply layout parameters
    // without the inflater attaching it. The addView below attaches it only on request, so passing
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_refinement_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRefinementCellBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // failed. For example, if badge and bezel_icon resolve but title does not, id holds R.id.title
    // and value is never searched.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bezel_icon;
      ImageView bezelIcon = ViewBindings.findChildViewById(rootView, id);
      if (bezelIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SearchRefinementCellBinding((ConstraintLayout) rootView, badge, bezelIcon, title,
          value);
    }
    // getResourceName turns the integer ID into its package:id/name form, so the exception names
    // the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
