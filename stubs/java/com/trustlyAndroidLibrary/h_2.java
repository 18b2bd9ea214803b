// Stand-in for the Trustly Android SDK's checkout web view (com.trustlyAndroidLibrary, obfuscated h_2):
// a WebView that loads the checkout URL it is given. The callbacks a (success), b (error) and
// c (cancel) are held for the caller; nothing here ever completes a payment.
package com.trustlyAndroidLibrary;

import android.app.Activity;
import android.webkit.WebView;

public class h_2 extends WebView {
    public Runnable a;
    public Runnable b;
    public Runnable c;

    public h_2(Activity activity, String checkoutUrl) {
        super(activity);
        getSettings().setJavaScriptEnabled(true);
        loadUrl(checkoutUrl);
    }
}
