package app.payment.state;

import com.valdadex.valdadex.screens.web.ValdadexWebActivity;

/**
 * Implementations fill the injected fields of one ValdadexWebActivity instance.
 */
public interface WebMembersInjector {
    void injectMembers(ValdadexWebActivity instance);
}
