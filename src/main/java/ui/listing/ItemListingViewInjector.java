package ui.listing;

/** Injects an ItemListingView; the view component implements it. */
public interface ItemListingViewInjector {
  void injectItemListingView(ItemListingView view);
}
