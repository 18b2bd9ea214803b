package app.sell.listingedit;

/**
 * Receives one ForSaleEditFragment per call; HiltBindingFragment.inject calls it with the fragment
 * being attached.
 */
public interface BindingFragmentInjector {
    void injectFragment(ForSaleEditFragment fragment);
}
