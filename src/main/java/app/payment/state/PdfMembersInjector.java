package app.payment.state;

import com.valdadex.valdadex.screens.web.ValdadexPDFActivity;

/**
 * Implementations fill the injected fields of one ValdadexPDFActivity instance.
 */
public interface PdfMembersInjector {
    void injectMembers(ValdadexPDFActivity instance);
}
