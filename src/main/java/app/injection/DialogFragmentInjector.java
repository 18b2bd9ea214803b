/*
 * One-method contract that HiltBindingFragment.inject casts a component result to and then calls.
 */
package app.injection;

public interface DialogFragmentInjector {
    void injectDialogFragment(WonPurchasesFragment fragment);
}
