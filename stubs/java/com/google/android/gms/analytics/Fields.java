// Stand-in for the legacy GMS analytics Fields (com.google.android.gms.analytics).
package com.google.android.gms.analytics;

public final class Fields {
    public static final String CLIENT_ID = "&cid";
    public static final String TRACKING_ID = "&tid";
    public static final String SCREEN_NAME = "&cd";

    private Fields() { }
}
