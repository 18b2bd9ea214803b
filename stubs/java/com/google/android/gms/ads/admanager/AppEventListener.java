// Stand-in for the GMS ads AppEventListener (com.google.android.gms.ads.admanager).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
