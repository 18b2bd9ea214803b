// Stand-in for the Trustly Android SDK's TrustlyCheckoutSuccessHandler (com.trustlyAndroidLibrary): the checkout's success callback.
package com.trustlyAndroidLibrary;

@FunctionalInterface
public interface TrustlyCheckoutSuccessHandler {
    void onTrustlyCheckoutSuccess();
}
