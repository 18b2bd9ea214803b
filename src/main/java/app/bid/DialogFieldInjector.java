/*
 * Sets the accountManager field of a BidConfirmDialogFragment by direct assignment.
 */
package app.bid;

import push.AccountManager;

public abstract class DialogFieldInjector {
  public static void injectAccountManager(BidConfirmDialogFragment instance, AccountManager object) {
    instance.accountManager = object;
  }
}
