/*
 * Stores the given AuthRepository in the activity's field named webConfig, with no checks.
 */
package app.payment.state;

import app.data.AuthRepository;

import com.valdadex.valdadex.screens.web.ValdadexWebActivity;

public abstract class WebInjector {
    public static void injectAuthRepository(ValdadexWebActivity activity, AuthRepository authRepository) {
        activity.webConfig = authRepository;
    }
}
