// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (com.google.firebase.perf.network):
// hands the connection back unmeasured.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() { }

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
