/*
 * Wraps another callback and decides what a finished request means for authentication before
 * passing it on. On failure it may first show a maintenance screen or an outage alert. It then
 * either forwards the failure to the wrapped callback or hands itself to the auth stack controller
 * for re-authorization. Successes go straight through, and subclasses supply onReAuthorized.
 */
package com.valdadex.valdadex.network;

import android.os.Bundle;

import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.deeplinking.DeepLinkIntent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.managers.DeepLinkManager;
import com.valdadex.valdadex.models.user.User;

public abstract class AuthWrappedCallback extends ValdadexCallback {

    /**
     * May be null, in which case callBaseCallback drops results.
     */
    private ValdadexCallback baseCallback;

    public AuthWrappedCallback(ValdadexCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    public abstract void onReAuthorized();

    @Override
    public void onResultWithToken(boolean success, final int statusCode, final String apiCode, String apiMessage, GsonObject object, String sentToken) {

        if(!success) {

            RLog.i("Request Failed! Info:\n", statusCode, apiCode, apiMessage);

            User user = AccountManager.getInstance().getCurrentUser();
            String memberId = null;
            if(user != null)
                memberId = String.valueOf(user.getId());

            // The alert step and the routing step below are independent: a 503 ServerClosed opens
            // the maintenance screen and then still falls to the final else, which reports failure
            // to the base callback.
            if (statusCode == 503 && API_CODE_MAINTENANCE.equals(apiCode)) {
                Bundle args = new Bundle();
                args.putString("message", apiMessage);

                DeepLinkManager.launchHomeActivityWithDeepLink(
                        DeepLinkIntent.Task.Maintenance,
                        args,
                        true,
                        AppManager.getInstance().getCurrentActivity()
                );

            } else if (statusCode == 99992) {
                // no alert for this code
            } else if (statusCode == 500 && !CoreManager.getString(R.string.fb_already_connected).equals(apiMessage) || statusCode == 99998) {
                // && binds tighter than ||, so this runs for a 500 whose message differs from the
                // fb_already_connected string, or for 99998 with any message.
                AuthStackController.showError(CoreManager.getString(R.string.misc_valdadex_down));
            }

            if (statusCode == HTTP_CODE_AUTH_INVALID || API_CODE_REFRESH_ERROR.equals(apiCode)) {
                callBaseCallback(false, statusCode, apiCode, apiMessage, object);
            } else if (StringHelper.notNull(apiCode) && (API_CODE_MISSING_AUTH.contains(apiCode) || (statusCode == HTTP_CODE_AUTH_EXPIRED && !API_CODE_LOGIN_CODE.equals(apiCode)))) {
                // Uses contains, so any apiCode that is a substring of MissingAuthToken, such as
                // "MissingAuth", also matches. A 401 carrying the wrong-password code is excluded
                // and fails normally. The base callback is not called on this path.
                ServiceManager.getInstance().authStackController.requestReAuth(this, sentToken);
            } else {
                callBaseCallback(false, statusCode, apiCode, apiMessage, object);
            }
        } else {
            callBaseCallback(true, statusCode, apiCode, apiMessage, object);
        }
    }

    /**
     * Left empty. Responses are handled in onResultWithToken and forwarded to the base callback's
     * onResult.
     */
    @Override
    public void onResult(boolean success, int statusCode, String apiCode, String apiMessage, GsonObject object) {

    }

    public void callBaseCallback(boolean success, final int statusCode, final String apiCode, String apiMessage, GsonObject object) {
        if (baseCallback != null)
            baseCallback.onResult(success, statusCode, apiCode, apiMessage, object);
    }

    // API CODES
    private static final String API_CODE_SUSPENDED_USER = "MemberStateError";
    private static final String API_CODE_MAINTENANCE = "ServerClosed";
    private static final String API_CODE_REFRESH_ERROR = "InvalidOrExpiredRefreshToken";
    private static final String API_CODE_MISSING_AUTH = "MissingAuthToken";
    private static final String API_CODE_LOGIN_CODE = "MemberAuth_IncorrectUserOrPassword";
    //  HTTP CODES
    private static final int HTTP_CODE_AUTH_EXPIRED = 401;
    private static final int HTTP_CODE_SERVER_ERROR = 500;
    private static final int HTTP_CODE_AUTH_INVALID = 403;
}
