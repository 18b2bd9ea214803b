// Stand-in for the Trustly Android SDK's checkout web view (com.trustlyAndroidLibrary): a WebView that loads the
// checkout URL it is given. The success, error and abort handlers are held for the caller; nothing here ever
// completes a payment.
package com.trustlyAndroidLibrary;

import android.app.Activity;
import android.webkit.WebView;

public class TrustlyWebView extends WebView {
    public Runnable successHandler;
    public Runnable errorHandler;
    public Runnable abortHandler;

    public TrustlyWebView(Activity activity, String checkoutUrl) {
        super(activity);
        getSettings().setJavaScriptEnabled(true);
        loadUrl(checkoutUrl);
    }
}
