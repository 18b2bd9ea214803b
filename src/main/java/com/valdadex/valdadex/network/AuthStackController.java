package com.valdadex.valdadex.network;

import android.app.Activity;

import com.evdelix.apimanager.APITools;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.CoreManager;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import okhttp3.Call;

/**
 * Holds ServiceManager requests while the session is being re-authorized. The first auth failure
 * starts one refresh (client login, then the user's refresh token); requests made meanwhile wait
 * and run after it, and every waiting callback is retried on success or failed on failure.
 */
public class AuthStackController {

    /** Serializes token refreshes between this stack and the Retrofit authenticator. */
    public static final Mutex mutex = MutexKt.Mutex(false);

    public interface APIRunnable {
        Call onRun();
    }

    private final List<APIRunnable> waitingRequests = new ArrayList<>();
    private final List<AuthWrappedCallback> waitingCallbacks = new ArrayList<>();
    private boolean reAuthorizing = false;

    /**
     * Runs the request now, or returns null and runs it once a re-authorization in progress ends.
     */
    public Call requestCall(APIRunnable runnable) {
        synchronized (this) {
            if (reAuthorizing) {
                waitingRequests.add(runnable);
                return null;
            }
        }
        return runnable.onRun();
    }

    /**
     * A token that already differs from the one the failed call sent means another refresh won, so
     * the call is simply retried.
     */
    public void requestReAuth(AuthWrappedCallback callback, String sentToken) {
        String current = AccountManager.getInstance().getAccessToken();
        if (StringHelper.notNull(current) && sentToken != null && !sentToken.equals(current)) {
            callback.onReAuthorized();
            return;
        }
        synchronized (this) {
            waitingCallbacks.add(callback);
            if (reAuthorizing) return;
            reAuthorizing = true;
        }
        AccountManager.getInstance().refreshSession(false, (success, httpCode, message, user) -> {
            List<AuthWrappedCallback> callbacks;
            List<APIRunnable> requests;
            synchronized (this) {
                reAuthorizing = false;
                callbacks = new ArrayList<>(waitingCallbacks);
                requests = new ArrayList<>(waitingRequests);
                waitingCallbacks.clear();
                waitingRequests.clear();
            }
            for (AuthWrappedCallback waiting : callbacks) {
                if (success) {
                    waiting.onReAuthorized();
                } else {
                    waiting.callBaseCallback(false, httpCode, null,
                            message != null ? message : CoreManager.getString(R.string.misc_generic_error), APITools.NullGson);
                }
            }
            for (APIRunnable request : requests) request.onRun();
        });
    }

    public static void showError(String message) {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity != null) NotificationDropdown.error().show(message, activity);
    }
}
