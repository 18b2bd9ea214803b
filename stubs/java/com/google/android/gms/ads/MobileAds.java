// Stand-in for the GMS ads MobileAds (com.google.android.gms.ads): no ad service here, so the ad inspector
// cannot open and reports that at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() { }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdInspectorError(AdInspectorError.ERROR_CODE_NOT_IN_TEST_MODE, "Ad inspector is not available"));
    }
}
