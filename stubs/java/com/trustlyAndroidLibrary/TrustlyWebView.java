// Stand-in for the Trustly Android SDK's checkout web view (com.trustlyAndroidLibrary): a WebView that loads the
// checkout URL it is given. The success, error and abort handlers are held for the caller; nothing here ever
// completes a payment.
package com.trustlyAndroidLibrary;

import android.app.Activity;
import android.webkit.WebView;

public class TrustlyWebView extends WebView {
    public TrustlyCheckoutSuccessHandler successHandler;
    public TrustlyCheckoutErrorHandler errorHandler;
    public TrustlyCheckoutAbortHandler abortHandler;

    public TrustlyWebView(Activity activity, String checkoutUrl) {
        super(activity);
        getSettings().setJavaScriptEnabled(true);
        loadUrl(checkoutUrl);
    }
}
