/*
 * Contract the generated component implements to fill a BidConfirmDialogFragment's fields.
 */
package app.bid;

public interface DialogInjector {
  void injectDialog(BidConfirmDialogFragment component);
}
