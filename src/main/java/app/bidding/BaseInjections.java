/*
 * Stores an AccountManager in a BidView's accountManager field.
 */
package app.bidding;

import push.AccountManager;

public abstract class BaseInjections {
    public static void injectComponentSetter(BidView view, AccountManager am) {
        view.accountManager = am;
    }
}
