/*
 * Implemented by the component that ViewBindingDialogFragment casts to when it injects a
 * ReportReasonFragment2.
 */
package app.report;

public interface DialogInjector {
    void injectDialog(final ReportReasonFragment2 reportFragment);
}
