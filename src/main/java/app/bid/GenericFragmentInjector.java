/*
 * Contract the generated component implements to fill a PlaceBidBottomSheet's fields.
 */
package app.bid;

public interface GenericFragmentInjector {
  void injectGenericFragment(PlaceBidBottomSheet component);
}
