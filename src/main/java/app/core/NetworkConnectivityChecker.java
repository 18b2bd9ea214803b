package app.core;

import android.content.Context;

import com.evdelix.toolkit.connectivity.ConnectivityHelper;

/**
 * Delegates to the toolkit's network check (ConnectivityHelper), which reads the app context.
 */
public final class NetworkConnectivityChecker implements ConnectivityChecker {
    private final Context context;

    public NetworkConnectivityChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isOnline() {
        return ConnectivityHelper.isNetworkAvailable();
    }
}
