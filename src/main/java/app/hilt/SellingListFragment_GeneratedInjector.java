package app.hilt;

/**
 * Hilt entry point through which the fragment component injects SellingListFragment's fields.
 */
public interface SellingListFragment_GeneratedInjector {
  void injectSellingListFragment(SellingListFragment sellingListFragment);
}
