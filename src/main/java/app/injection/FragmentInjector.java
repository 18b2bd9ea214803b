/*
 * One-method contract that HiltFragment.inject casts a component result to and then calls.
 */
package app.injection;

public interface FragmentInjector {
    void injectFragment(PurchasedFragment fragment);
}
