/*
 * Declares one method that fills a given TrustlyWebActivity's injected members.
 */
package app.payment.state;

import com.valdadex.valdadex.screens.web.TrustlyWebActivity;

public interface TrustlyMembersInjector {
    void injectMembers(TrustlyWebActivity instance);
}
