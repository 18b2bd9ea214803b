// Stand-in for the Prebid Mobile SDK's BannerAdUnit (org.prebid.mobile): no bidding server here, so every
// demand fetch answers NO_BIDS on the main thread and the ad request is left unchanged.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

public class BannerAdUnit {
    private final String configId;

    public BannerAdUnit(String configId, int width, int height) {
        this.configId = configId;
    }

    public void addAdditionalSize(int width, int height) { }

    public void fetchDemand(Object adObject, OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.NO_BIDS));
    }
}
