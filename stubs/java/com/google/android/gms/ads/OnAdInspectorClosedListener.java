// Stand-in for the GMS ads OnAdInspectorClosedListener (com.google.android.gms.ads).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
