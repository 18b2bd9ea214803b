/*
 * Wraps the item_listing_grid_cell_wrapper layout, whose root view is itself an
 * ItemListingGridCell, so the binding's root and its only public field are the same object. Both
 * inflate overloads inflate the layout detached and then pass the result to bind, which checks for
 * null and casts.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ItemListingGridCell;

public final class ItemListingGridCellWrapperBinding implements ViewBinding {
  @NonNull
  private final ItemListingGridCell rootView;

  @NonNull
  public final ItemListingGridCell itemListing;

  private ItemListingGridCellWrapperBinding(@NonNull ItemListingGridCell rootView,
      @NonNull ItemListingGridCell itemListing) {
    this.rootView = rootView;
    this.itemListing = itemListing;
  }

  @Override
  @NonNull
  public ItemListingGridCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingGridCellWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingGridCellWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done separately below. As
    // a result, attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_listing_grid_cell_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingGridCellWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other kind of view. No child lookup is done,
    // because the root is the only view this binding exposes.
    ItemListingGridCell itemListing = (ItemListingGridCell) rootView;

    return new ItemListingGridCellWrapperBinding((ItemListingGridCell) rootView, itemListing);
  }
}
