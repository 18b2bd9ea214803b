/*
 * Routes the app's REST calls through one shared instance, adding auth and device headers to each
 * request and keeping a server clock offset. Each authenticated method first checks connectivity,
 * then picks the developer controller when one exists over the default one, and hands the work to
 * the auth stack controller. The caller's callback is wrapped so that, on re-authorization, the
 * same request is issued again. connectionLostTime limits how often the offline dropdown appears.
 * serverTimeError, set by syncServerTime, shifts device time in getSyncedDate and getSyncedTime.
 */
package com.valdadex.valdadex.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.gson.Gson;
import com.evdelix.apimanager.APIController;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.APITools;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.connectivity.ConnectivityHelper;
import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.StringHelper;
import com.evdelix.toolkit.tasks.TaskManager;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.screens.settings.language.LanguageHelper;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Acts as the request interceptor for the controllers built in the private constructor, so
 * interceptRequest runs on their requests.
 */
public class ServiceManager implements APIController.RequestInterceptor {
    /**
     * Page length that hasMoreCheck uses to work out whether more results remain.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * in.
     */
    private static final ServiceManager instance = new ServiceManager();
    private static String TAG = "ServiceManager";
    /**
     * Offsets smaller than 500 ms are treated as noise and reset to 0 in syncServerTime.
     */
    private final long SERVER_TIME_THRESHOLD = TimeUnit.MILLISECONDS.toMillis(500);
    /**
     * Offsets larger than two days (172,800,000 ms) are rejected the same way.
     */
    private final long SERVER_TIME_THRESHOLD_UPPER = TimeUnit.DAYS.toMillis(2);
    /**
     * A sync whose round trip takes longer than 5 s is discarded rather than applied.
     */
    private final long SERVER_TIME_RESPONSE_THRESHOLD = TimeUnit.SECONDS.toMillis(5);
    /**
     * Minimum gap between two offline dropdowns shown by checkConnection.
     */
    private final long CONNECTION_LOST_THRESHOLD = TimeUnit.SECONDS.toMillis(10);
    private final String connectionString;
    private final String connectionTitle;

    /**
     * Last time parsed from the server-time response; it is stored even when the offset is later
     * rejected.
     */
    private Date serverDate;
    /**
     * Milliseconds added to the device clock; stays 0 until a sync passes both thresholds.
     */
    private long serverTimeError = 0;
    /**
     * When the offline dropdown was last shown; 0 means it has not been shown since the connection
     * was last seen.
     */
    private long connectionLostTime = 0;

    private APIController controller;
    /**
     * When non-null, every request method uses this instead of controller.
     */
    private APIController developerController;
    private Gson parsingGson = new Gson();

    /**
     * Every authenticated request runs through this; POSTnoAuth bypasses it.
     */
    protected final AuthStackController authStackController = new AuthStackController();

    private ServiceManager() {

        // Sets which inbound date pattern the API tools try first when parsing dates.
        APITools.getInboundDateFormats().setPriorityFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        // Loaded once and reused by the offline dropdown, the offline callback and
        // getDisabledMessage.
        connectionTitle = CoreManager.getString(R.string.misc_connection_title);
        connectionString = CoreManager.getString(R.string.misc_connection_description);

        controller = new APIController("https://app-api.marketplace.example/", this, false);
        String devURL = CoreManager.getInstance().getDeveloperUrl();
        // A developer controller is built only when a developer URL is configured, and it then
        // takes over all traffic.
        if (!devURL.equals("")) developerController = new APIController(devURL, this, false);
        // Request logging is switched on for the default controller only.
        controller.loggingEnabled = true;
    }

    /**
     * Replaces any developer controller, so all later requests target the given URL.
     */
    public void setMockUrl(String url) {
        developerController = new APIController(url, false);
    }

    public void enableCache(Context context) {
        // Gives the default controller a 64 MiB (67,108,864 byte) response cache in the app's
        // cache directory.
        controller.setCache(new Cache(context.getCacheDir(), 1024 * 1024 * 64));
    }

    public static synchronized ServiceManager getInstance() {
        return instance;
    }

    @Override
    public void interceptRequest(Request.Builder builder) {
        String accessToken = AccountManager.getInstance().getAccessToken();
        // The request is built only to read its URL, so the login call goes out without the stored
        // token.
        boolean isLogin = builder.build().url().toString().endsWith("/clients/login");
        // The token is sent as the whole Authorization value, with no scheme prefix.
        if (StringHelper.notNull(accessToken) && !isLogin) builder.addHeader("Authorization", accessToken);
        Context context = AppManager.getInstance().getContext();
        DeviceDetails.DeviceInfo deviceInfo = DeviceDetails.getDeviceInfo(context);
        String tabletTag = DeviceDetails.isTablet(context) ? "tablet" : "mobile";
        LanguageHelper.Languages language = LanguageHelper.getLanguage(context);

        builder.addHeader("x-device-platform", "android");
        builder.addHeader("x-app-build", String.valueOf(AppManager.BUILD));
        builder.addHeader("x-app-version", AppManager.VERSION);
        builder.addHeader("x-device-uuid", deviceInfo.deviceId);
        // Takes the form make/model (android tablet-or-mobile sdk/release), with the SDK level as
        // a number.
        builder.addHeader("x-device-description", deviceInfo.deviceMake + "/" + deviceInfo.deviceModel + " (android " + tabletTag + " " + Build.VERSION.SDK_INT + "/" + Build.VERSION.RELEASE + ")");
        // Carries the LCID of the language chosen in the app settings.
        builder.addHeader("x-locale", language.getLcid());
    }

    /**
     * Returns true when the network is unavailable, meaning the caller must abort. The callback
     * then gets a failure with status 0 and the connection message as both the error and the
     * friendly text.
     */
    public boolean checkConnection(final ValdadexCallback callback) {
        if (!ConnectivityHelper.isNetworkAvailable()) {
            Activity activity = AppManager.getInstance().getCurrentActivity();
            // Shows the dropdown only when there is a current activity, and at most once per 10 s
            // while offline. For example, a second call 4 s after the first shows nothing.
            if (activity != null && (connectionLostTime == 0 || System.currentTimeMillis() - connectionLostTime > CONNECTION_LOST_THRESHOLD)) {
                NotificationDropdown.error().show(connectionTitle, connectionString, activity);
                connectionLostTime = System.currentTimeMillis();
            }
            if (callback != null)
                TaskManager.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(false, 0, connectionString, connectionString, APITools.NullGson);
                    }
                });
            return true;
        }
        // Back online, so the next outage shows the dropdown at once.
        connectionLostTime = 0;
        return false;
    }

    @Override
    public boolean requestsEnabled() {
        // Requests are never disabled here; offline handling is done by checkConnection instead.
        return true;
    }

    @Override
    public String getDisabledMessage() {
        return connectionString;
    }

    public AuthStackController getAuthStackController() {
        return authStackController;
    }

    /**
     * Returns whatever the auth stack controller returns for the runnable; onRun itself returns
     * null when offline.
     */
    public Call GET(final String path, final Map params, final ValdadexCallback callback) {
        return authStackController.requestCall(new AuthStackController.APIRunnable() {

            @Override
            public Call onRun() {
                if (checkConnection(callback)) return null;
                // The controller is chosen when onRun executes, not when GET is called.
                final APIController currentController = developerController != null ? developerController : controller;

                RLog.i("Get with auth: ", path, params);
                // onReAuthorized re-sends the same GET with the plain callback, so the retry is
                // not wrapped again.
                return currentController.GET(path, params, null, new AuthWrappedCallback(callback) {
                    @Override
                    public void onReAuthorized() {
                        currentController.GET(path, params, null, callback);
                    }
                });
            }
        });

    }

    /**
     * Same flow as GET, sending a POST.
     */
    public Call POST(final String path, final Map params, final ValdadexCallback callback) {
        return authStackController.requestCall(new AuthStackController.APIRunnable() {
            @Override
            public Call onRun() {
                if (checkConnection(callback)) return null;
                final APIController currentController = developerController != null ? developerController : controller;

                RLog.i("Post with auth: ", path, params);
                return currentController.POST(path, params, null, new AuthWrappedCallback(callback) {
                    @Override
                    public void onReAuthorized() {
                        currentController.POST(path, params, null, callback);
                    }
                });
            }
        });
    }

    /**
     * Skips the auth stack controller and the re-authorization wrapper, and gives the caller no
     * Call to cancel.
     */
    public void POSTnoAuth(final String path, final Map params, final ValdadexCallback callback) {
        if (checkConnection(callback)) return;
        APIController currentController = developerController != null ? developerController : controller;

        RLog.i("Post no auth: ", path, params);
        currentController.POST(path, params, null, callback);
    }

    /**
     * Variant with extra headers; its Call is not returned and nothing is logged.
     */
    public void POST(final String path, final Map params, final Headers headers, final ValdadexCallback callback) {
        authStackController.requestCall(new AuthStackController.APIRunnable() {
            @Override
            public Call onRun() {
                if (checkConnection(callback)) return null;
                final APIController currentController = developerController != null ? developerController : controller;

                return currentController.POST(path, params, headers, new AuthWrappedCallback(callback) {
                    @Override
                    public void onReAuthorized() {
                        currentController.POST(path, params, headers, callback);
                    }
                });
            }
        });
    }

    public Call PUT(final String path, Map givenParams, final ValdadexCallback callback) {
        // A null map is replaced by an empty APIParams before capture, so the first call and the
        // retry share one map.
        final Map params = givenParams != null ? givenParams : new APIParams();
        return authStackController.requestCall(new AuthStackController.APIRunnable() {
            @Override
            public Call onRun() {
                if (checkConnection(callback)) return null;
                final APIController currentController = developerController != null ? developerController : controller;

                RLog.i("Put request: ", path, params);
                return currentController.PUT(path, params, null, new AuthWrappedCallback(callback) {
                    @Override
                    public void onReAuthorized() {
                        currentController.PUT(path, params, null, callback);
                    }
                });
            }
        });
    }

    /**
     * Same flow as GET, sending a DELETE.
     */
    public Call DELETE(final String path, final Map params, final ValdadexCallback callback) {
        return authStackController.requestCall(new AuthStackController.APIRunnable() {
            @Override
            public Call onRun() {
                if (checkConnection(callback)) return null;
                final APIController currentController = developerController != null ? developerController : controller;

                RLog.i("Delete request: ", path, params);
                return currentController.DELETE(path, params, null, new AuthWrappedCallback(callback) {
                    @Override
                    public void onReAuthorized() {
                        currentController.DELETE(path, params, null, callback);
                    }
                });
            }
        });
    }

    public void syncServerTime() {
        syncServerTime(null);
    }

    /**
     * Fetches server-time and stores the offset. The callback, if given, gets the request's
     * success flag and null data, even when the offset was rejected or not parsed.
     */
    public void syncServerTime(final SimpleSuccessCallback callback) {
        // Taken before the request so that the round trip can be measured.
        final long startTime = System.currentTimeMillis();
        GET("server-time", null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String errorString, final String friendlyMessage, GsonObject result) {
                if (success) {
                    GsonObject data = getData(result);
                    serverDate = data.optDate("time");

                    // A missing or zero time counts as a parse failure.
                    if (serverDate != null && serverDate.getTime() != 0) {
                        long serverTime = serverDate.getTime();
                        long deviceTime = System.currentTimeMillis();

                        // A round trip over 5 s leaves the previous offset unchanged.
                        if (deviceTime - startTime > SERVER_TIME_RESPONSE_THRESHOLD) {
                            RLog.e("Took too long to sync server time");
                        } else {
                            // For example, server 12:00:03.000 against device 12:00:00.000 gives
                            // +3000 ms, which is kept; a 300 ms gap would be reset to 0.
                            serverTimeError = serverTime - deviceTime;

                            //Ensure we don't have a crazy value here!
                            long absTimeError = Math.abs(serverTimeError);
                            if (absTimeError < SERVER_TIME_THRESHOLD || absTimeError > SERVER_TIME_THRESHOLD_UPPER)
                                serverTimeError = 0;

                            RLog.d("Correcting device time by " + serverTimeError);

                            //Send off analytic
                            HashMap<String, String> analyticParams = new HashMap<>();
                            // Records the final offset, so a rejected value is logged as 0.
                            analyticParams.put("Server Time Error", String.valueOf(serverTimeError));
                            analyticParams.put("Local", Locale.getDefault().getCountry());
                            AnalyticsManager.INSTANCE.tagEvent("Server Time", analyticParams);
                        }
                    } else {
                        RLog.e("Failed to parse server-time response");
                    }
                } else {
                    RLog.e("Server error in server-time response");
                }

                // Reached on every path, success or not.
                if (callback != null) callback.onResult(success, null);
            }
        });

    }

    public Date getSyncedDate() {
        // Device time shifted by the last accepted offset; until a sync succeeds it equals the raw
        // device time.
        return new Date(System.currentTimeMillis() + serverTimeError);
    }

    public long getSyncedTime() {
        return System.currentTimeMillis() + serverTimeError;
    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and sends the bytes as an octet-stream POST to
     * the given URL through partialRequest.
     */
    public void uploadPicture(final String url, final Bitmap file, final ValdadexCallback callback) {
        authStackController.requestCall(new AuthStackController.APIRunnable() {
            @Override
            public Call onRun() {
                if (checkConnection(callback)) return null;
                final APIController currentController = developerController != null ? developerController : controller;

                MediaType TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // Compression runs inside onRun, so it happens only when the auth stack controller
                // runs the request.
                file.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                RequestBody postBody = RequestBody.create(TYPE_OCTET_STREAM, stream.toByteArray());

                final Request.Builder builder = new Request.Builder();
                builder.post(postBody);

                // The same builder, body included, is reused for the retry after re-authorization.
                return currentController.partialRequest(url, builder, new AuthWrappedCallback(callback) {
                    @Override
                    public void onReAuthorized() {
                        currentController.partialRequest(url, builder, callback);
                    }
                });
            }
        });
    }

    public static boolean hasMoreCheck(int currentPage, boolean success, GsonObject result) {
        // Returns true on failure. For example, page 0 with totalCount 120 gives 50 < 120, true,
        // while page 2 gives 150 < 120, false.
        return success ? (currentPage + 1) * ServiceManager.PAGE_SIZE < result.optInt("totalCount") : true;
    }

    public String buildAPIString(APIParams params) {
        // Serializes the params to a JSON string with a plain Gson instance.
        return parsingGson.toJson(params);
    }

    public static GsonObject getData(GsonObject result) {
        // A null result maps to APITools.NullGson instead of null; otherwise the data member is
        // returned.
        return result == null ? APITools.NullGson : result.optJSONObject("data");
    }

    public static GsonArray getDataArray(GsonObject result) {
        // A null result maps to APITools.NullGsonArray; otherwise the data array is returned.
        return result == null ? APITools.NullGsonArray : result.optJSONArray("data");
    }
}
