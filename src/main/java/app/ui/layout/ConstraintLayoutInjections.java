/*
 * Static setters that each write one dependency into a ListingTemplateView field: an
 * AccountManager into accountManager, a Realm into realm and a UserSalesManager into
 * userSalesManager.
 */
package app.ui.layout;

import push.AccountManager;
import app.data.UserSalesManager;
import io.realm.kotlin.Realm;

public abstract class ConstraintLayoutInjections {
    public static void injectFirstDependency(ListingTemplateView layout, AccountManager property) {
        layout.accountManager = property;
    }

    public static void injectSecondDependency(ListingTemplateView layout, Realm realm) {
        layout.realm = realm;
    }

    public static void injectThirdDependency(ListingTemplateView layout, UserSalesManager dao) {
        layout.userSalesManager = dao;
    }
}
