/*
 * Contract the generated component implements to fill an ItemListingFragment's fields.
 */
package app.itemlisting.viewmodel;

public interface TypedFragmentInjector {
  void injectTypedFragment(ItemListingFragment component);
}
