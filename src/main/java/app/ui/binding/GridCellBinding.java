/*
 * Binds a view whose root is an ItemListingGridCell, with the root and the cell field cast
 * separately from the same argument, so both are one object. There is no inflate method, and bind
 * throws NullPointerException for a null root and ClassCastException for any other type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.components.cell.ItemListingGridCell;

public final class GridCellBinding implements ViewBinding {
  @NonNull
  private final ItemListingGridCell rootView;

  @NonNull
  public final ItemListingGridCell cell;

  private GridCellBinding(@NonNull ItemListingGridCell rootView,
      @NonNull ItemListingGridCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public ItemListingGridCell getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ItemListingGridCell rootView2 = (ItemListingGridCell) rootView;
    ItemListingGridCell cell = (ItemListingGridCell) rootView;

    return new GridCellBinding(rootView2, cell);
  }
}
