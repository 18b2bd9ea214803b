package app.core;

import android.content.Context;

/**
 * Delegates to BankIdLauncher's online check, using the context captured at construction.
 */
public final class NetworkConnectivityChecker implements ConnectivityChecker {
    private final Context context;

    public NetworkConnectivityChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isOnline() {
        return BankIdLauncher.INSTANCE.isOnline(this.context);
    }
}
