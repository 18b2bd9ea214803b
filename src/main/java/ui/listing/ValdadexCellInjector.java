package ui.listing;

import com.valdadex.valdadex.components.cell.ValdadexCell;

/** Injects a ValdadexCell; the view component implements it. */
public interface ValdadexCellInjector {
  void injectValdadexCell(ValdadexCell cell);
}
