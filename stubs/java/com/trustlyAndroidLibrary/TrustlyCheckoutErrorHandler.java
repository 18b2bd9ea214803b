// Stand-in for the Trustly Android SDK's TrustlyCheckoutErrorHandler (com.trustlyAndroidLibrary): the checkout's error callback.
package com.trustlyAndroidLibrary;

@FunctionalInterface
public interface TrustlyCheckoutErrorHandler {
    void onTrustlyCheckoutError();
}
