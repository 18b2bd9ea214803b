package app.selling.region;

/**
 * Receives one ShippingRegionBottomSheet per call; HiltBaseFragmentAlt.inject calls it with the
 * fragment being attached.
 */
public interface ActivityInjector {
    void injectFragment(ShippingRegionBottomSheet fragment);
}
