/*
 * Stores the given Realm in the activity's realm field, with no checks.
 */
package app.payment.state;

import io.realm.kotlin.Realm;

import com.valdadex.valdadex.screens.web.ValdadexPDFActivity;

public abstract class PdfInjector {
    public static void injectRealm(ValdadexPDFActivity activity, Realm realm) {
        activity.realm = realm;
    }
}
