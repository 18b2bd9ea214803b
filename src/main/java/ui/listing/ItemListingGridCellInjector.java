package ui.listing;

import com.valdadex.valdadex.components.cell.ItemListingGridCell;

/** Injects an ItemListingGridCell; the view component implements it. */
public interface ItemListingGridCellInjector {
  void injectItemListingGridCell(ItemListingGridCell cell);
}
