package app.bidding;

/**
 * BaseRelativeLayout casts generatedComponent() to this type; a result lacking it throws ClassCastException.
 */
public interface BaseHiltInjector {
    void injectBase(BidView view);
}
