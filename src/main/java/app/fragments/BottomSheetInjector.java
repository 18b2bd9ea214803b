/*
 * Implemented by the component that ViewBindingBottomSheet casts to when it injects a
 * RefinePriceFragment.
 */
package app.fragments;

public interface BottomSheetInjector {
    void injectBottomSheet(final RefinePriceFragment auctionRefineFragment);
}
