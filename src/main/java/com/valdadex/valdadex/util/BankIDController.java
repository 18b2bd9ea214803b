/*
 * Polls a BankID check through AccountManager once a second and tells a weakly held listener when
 * the check completes, fails or runs past the attempt limit. start() validates the token and posts
 * the first check on the main looper. Each check's callback either ends the poll with a success or
 * error call, or reposts the same runnable after INTERVAL. start, stop and the callback share the
 * running flag, so stop() silences a check that is already in flight.
 */
package com.valdadex.valdadex.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.CoreManager;

import java.lang.ref.WeakReference;

public class BankIDController {

    public interface BankIDListener {
        void onBankIDSuccess();
        void onBankIDError(String status);
    }

    private final long INTERVAL = 1000L;
    private final int MAX_ATTEMPTS = 30;
    private String authToken;
    private WeakReference<BankIDListener> listener;
    private int attempt = 0;
    private boolean running = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance is reused so that removeCallbacks can cancel any pending check.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            startFetch();
        }
    };

    public BankIDController(BankIDListener onBankIDListener) {
        listener = new WeakReference<>(onBankIDListener);
    }

    public void start(String authToken) {
        // An empty or null token reports an error at once and starts no polling.
        if (TextUtils.isEmpty(authToken)) {
            if (listener.get() != null) {
                listener.get().onBankIDError(CoreManager.getString(R.string.make_listing_verification_bankid_try_again));
            }
            return;
        }
        this.authToken = authToken;
        // If polling is already running, only the token is replaced, and the next check uses the
        // new one.
        if (!running) {
            running = true;
            attempt = 0;
            handler.removeCallbacks(checkRunnable);
            handler.post(checkRunnable);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(checkRunnable);
    }

    private void startFetch() {
        if (!running) {
            return;
        }
        AccountManager.getInstance().checkBankID(authToken, new AccountManager.BankIDCheckCallback() {
            @Override
            public void onResult(boolean success,
                                 int status,
                                 String message,
                                 AccountManager.BankIDStatus bankIDResponse,
                                 boolean complete) {

                if (!running) {
                    return;
                }

                BankIDListener listener = BankIDController.this.listener.get();

                if (!success) {
                    if (listener != null) {
                        listener.onBankIDError(message);
                    }
                    return;
                }

                if (bankIDResponse == AccountManager.BankIDStatus.COMPLETE) {
                    if (listener != null) {
                        listener.onBankIDSuccess();
                    }
                } else if (attempt > MAX_ATTEMPTS && listener != null) {
                    listener.onBankIDError(message);
                } else {
                    attempt += 1;
                    handler.postDelayed(checkRunnable, INTERVAL);
                }
            }
        });
    }

}
