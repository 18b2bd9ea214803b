/*
 * Implemented by the component that ViewBindingFragment casts to when it injects a
 * ReportReasonFragment.
 */
package app.report;

public interface FragmentInjector {
    void injectFragment(final ReportReasonFragment reportFragment);
}
