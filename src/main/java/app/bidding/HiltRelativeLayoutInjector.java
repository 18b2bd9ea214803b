/*
 * Entry point that BaseHiltFragment casts its component to before it injects a BidHistoryFragment.
 */
package app.bidding;

public interface HiltRelativeLayoutInjector {
    void injectRelativeLayout(BidHistoryFragment layout);
}
