// Stand-in for the Trustly Android SDK's TrustlyCheckoutAbortHandler (com.trustlyAndroidLibrary): the checkout's abort callback.
package com.trustlyAndroidLibrary;

@FunctionalInterface
public interface TrustlyCheckoutAbortHandler {
    void onTrustlyCheckoutAbort();
}
