/*
 * Wraps the favourite_seller_row layout, a ConstraintLayout root with an arrow icon, a divider and
 * two ValdadexTextView fields, in a binding whose final fields are filled once. Both inflate
 * overloads pass the inflated root to bind. bind looks up the four IDs in order and throws on the
 * first one that is absent, so it never returns a partly filled binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class FavouriteSellerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Declared as plain View, so any view class under divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ValdadexTextView sellerItemCount;

  @NonNull
  public final ValdadexTextView sellerName;

  /**
   * sellerItemCount and sellerName are both ValdadexTextView, so the compiler does not catch a
   * swapped argument order.
   */
  private FavouriteSellerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull View divider,
      @NonNull ValdadexTextView sellerItemCount, @NonNull ValdadexTextView sellerName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.divider = divider;
    this.sellerItemCount = sellerItemCount;
    this.sellerName = sellerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteSellerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without parent LayoutParams and without attaching it, by delegating with a
    // null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteSellerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favourite_seller_row, parent, false);
    // attachToParent as true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteSellerRowBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.seller_item_count;
      // The generic lookup is cast to ValdadexTextView at this assignment. A view of another class
      // under seller_item_count throws ClassCastException instead of reaching the null check.
      ValdadexTextView sellerItemCount = ViewBindings.findChildViewById(rootView, id);
      if (sellerItemCount == null) {
        break missingId;
      }

      id = R.id.seller_name;
      ValdadexTextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order, with the item count before the name.
      return new FavouriteSellerRowBinding((ConstraintLayout) rootView, arrowIcon, divider,
          sellerItemCount, sellerName);
    }
    // Reached only through a break, so id holds the failed lookup's ID, e.g. seller_name when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
