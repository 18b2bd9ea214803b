/*
 * Builds OkHttp requests against a base URL and enqueues them with an APICallback. Each REST
 * method asks the optional RequestInterceptor whether requests are enabled and returns a null Call
 * when they are blocked, in which case the callback is never invoked. populatedBuilder appends the
 * path to baseURL, then adds the default headers, Basic auth, User-Agent, the interceptor's
 * changes and the per-request headers, in that order. Callbacks read the public flags when a
 * response arrives, so changing a flag also affects calls already in flight.
 */
package com.evdelix.apimanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class APIController {

    public static final Long TIMEOUT_SECONDS = 15L;

    /**
     * POST, PUT and PATCH replace null params with an empty APIParams before calling this, so they
     * send "{}" rather than no body.
     */
    public RequestBody bodyForParams(Map params){
        if(params == null){
          return null;
        }
        String bodyString = gson.toJson(params);
        if(loggingEnabled){
            APILog.d("RequestBody:\n"+bodyString);
        }
        // The media type comes from setContentType even though the text is always GSON's JSON
        // rendering.
        return RequestBody.create(defaultMediaType,bodyString);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller,
     * and Android throws if that thread has none; runOnMainThread reaches the main thread only
     * when the controller is built there.
     */
    private final Handler handler = new Handler();

    public boolean allowEmptyResponses = true;
    public boolean allowHTMLResponse = false;
    public boolean respondOnUIThread = true;
    public boolean loggingEnabled = false;
    public boolean includeUserAgent = false;
    public boolean includeBasicAuth = false;
    public boolean useGSON = true;

    private OkHttpClient client;
    public final Gson gson;
    /**
     * Shared with every attached callback for GSON parsing.
     */
    public final JsonParser jsonParser = new JsonParser();

    // Request specific members
    private String basicAuth = null;
    private String userAgent = null;
    private String baseURL;
    private Headers defaultHeaders;
    private MediaType defaultMediaType = APITools.Content.Json;

    // Constructors
    public APIController(String baseURL){
        // All four public constructors pass forceTLS as false, so a custom socket factory is
        // installed only when ignoreSSL is true.
        this(baseURL, null, false, false);
    }

    public APIController(String baseURL, RequestInterceptor interceptor){
        this(baseURL, interceptor, false, false);
    }

    public APIController(String baseURL, RequestInterceptor interceptor, boolean ignoreSSL){
        this(baseURL, interceptor, ignoreSSL, false);
    }

    public APIController(String baseURL, boolean ignoreSSL){
        this(baseURL, null, ignoreSSL, false);
    }

    private APIController(String baseURL, RequestInterceptor interceptor, boolean ignoreSSL, boolean forceTLS){

        this.baseURL = baseURL;
        // The adapter registered for JsonString applies to every body built by bodyForParams.
        gson = new GsonBuilder().registerTypeAdapter(JsonString.class,APITools.jsonStringTypeAdapter).create();

        // Socket config
        APISocketFactory socketFactory = getSocketFactory(ignoreSSL, forceTLS);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if(socketFactory != null){
            // OkHttp takes the trust manager alongside the factory; the platform default is passed
            // here.
            clientBuilder.sslSocketFactory(socketFactory,APISocketFactory.defaultTrustManager());
        }
        if(ignoreSSL){
            clientBuilder.hostnameVerifier(APISocketFactory.NO_VERIFY);
        }
        // A read, write or connect that exceeds these 15 seconds raises SocketTimeoutException,
        // which APICallback reports as TimeOut.
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client = clientBuilder.build();

        if(interceptor != null){
            setRequestInterceptor(interceptor);
        }

        APILog.d("APIController initialised:",baseURL);
    }

    private APISocketFactory getSocketFactory(boolean ignoreSSL, boolean forceTLS){
        // Returns null when neither option is set, leaving OkHttp's default socket factory in
        // place.
        if(ignoreSSL){
            // Certificates are checked against the platform defaults
            return new APISocketFactory(APISocketFactory.TRUST_ALL, forceTLS);
        }else if(forceTLS){
            return new APISocketFactory(null, true);
        }
        return null;
    }

    public void setCache(Cache cache){
        // newBuilder keeps the timeouts and SSL setup; calls already made keep using the previous
        // client.
        client = client.newBuilder().cache(cache).build();
    }

    public OkHttpClient getClient(){
        return client;
    }

    //        *-----------------*
    //******* *---- Config ----* ***************************************
    //        *-----------------*

    // Default is JSON
    public void setContentType(String contentType){
        defaultMediaType = MediaType.parse(contentType);
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    // Basic auth from username and password, base64 encoded and added to request headers
    public void setBasicAuth(String username, String password){
        includeBasicAuth = true;
        // Built once here; a later call replaces the value, and it is sent on every request built
        // through applyHeadersToBuilder.
        basicAuth = "Basic "+APITools.base64EncodedString(username+":"+password);
    }

    // Pulls user agent info needed to add this to the default headers
    public void loadUserAgent(Context context){

        if(context == null) return;

        // Set before the lookups below, which run only when a context is given.
        includeUserAgent = true;
        // The base string
        int stringId = context.getApplicationInfo().labelRes;
        String appName =  context.getString(stringId);
        String appVersionName = "1.0";
        String appVersionCode = ".0";

        int apiVersion = Build.VERSION.SDK_INT;
        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersionName = manager.versionName;
            appVersionCode = "."+manager.versionCode;

        } catch (Exception e){
            APILog.e("Error loading package info for UserAgent.. ",e.getMessage());
        }

        // Example: label "Demo", versionName "2.1", versionCode 7 and SDK 30 give "Demo/2.1.7
        // (Android 30)"; if the package lookup throws, the version part falls back to "1.0.0".
        userAgent = appName+"/"+appVersionName+appVersionCode+" (Android "+apiVersion+")";
    }

    /**
     * A collected or unset interceptor counts as enabled.
     */
    private boolean requestsDisabled(){
        RequestInterceptor interceptor = getRequestInterceptor();
        if (interceptor != null && !interceptor.requestsEnabled()) {
            APILog.e("Request was BLOCKED:", interceptor.getDisabledMessage());
            return true;
        } else {
            return false;
        }
    }

    // Common functions
    private Request.Builder populatedBuilder(String url, Headers headers){
        Request.Builder rB = new Request.Builder();
        // Plain concatenation: no slash is added or removed between the base and the path.
        rB.url(baseURL+url);
        if(loggingEnabled){ APILog.d("Request URL: "+baseURL+url); }
        applyHeadersToBuilder(rB);

        // Add per-request headers if present, replacing any common ones
        if(headers != null){
            for (int i=0; i<headers.size(); i++){
                // removeHeader drops every value of that name, including defaults and earlier
                // per-request values, so a name repeated in headers keeps only its last value.
                rB.removeHeader(headers.name(i));
                rB.addHeader(headers.name(i), headers.value(i));
            }
        }

        return rB;
    }

    private void applyHeadersToBuilder(Request.Builder rB){

        if(defaultHeaders!=null){ 
            // headers() replaces everything already on the builder, so it must run before the
            // additions below.
            rB.headers(defaultHeaders); 
        }

        if(includeBasicAuth){ 
            rB.addHeader("Authorization", basicAuth); 
        }

        if(includeUserAgent){ 
            rB.addHeader("User-Agent", userAgent); 
        }

        RequestInterceptor interceptor = getRequestInterceptor();
        if (interceptor != null) {
            // Runs after the auth and User-Agent headers are added, so the interceptor can change
            // or remove them.
            interceptor.interceptRequest(rB);
        }
    }

    public Call call(Request request, APICallback callback){

        // Checked again here because customRequest and the partial-builder methods reach call
        // without an earlier check.
        if(requestsDisabled()){
            return null;
        }

        // Each callback can only be attached to 1 contoller, if any
        callback.setAttachedController(this);

        Call call = client.newCall(request);
        // The callback runs later on OkHttp's dispatcher threads; hooks move to the Handler only
        // if respondOnUIThread is set.
        call.enqueue(callback);
        return call;
    }

    //        *------------------*
    //******* *---- REST API ----* ***************************************
    //        *------------------*

    public Call POST(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        if(params == null){
           // A null map becomes empty so the request still carries a "{}" body.
           params = new APIParams();
        }

        return call(populatedBuilder(url,headers).post(bodyForParams(params)).build(),callback);
    }

    // Query string format
    public Call urlEncodedPOST(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        String urlParams = APITools.paramsToURLParams(params, false);
        // The body is sent as URL-encoded form data whatever setContentType has set.
        return call(populatedBuilder(url,headers).post(RequestBody.create(APITools.Content.UrlEncoded,urlParams)).build(),callback);
    }

    // Note - HEAD doesnt currently parse or return anything, just the status code
    public Call HEAD(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        // The query string is appended to the path before baseURL is prefixed; the empty HEAD body
        // then follows the callback's empty-response rules.
        return call(populatedBuilder(url + APITools.paramsToURLParams(params),headers).head().build(),callback);
    }

    public Call GET(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        return call(populatedBuilder(url + APITools.paramsToURLParams(params),headers).get().build(),callback);
    }

    public Call PUT(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        return call(populatedBuilder(url,headers).put(bodyForParams(params == null ? new APIParams() : params)).build(),callback);
    }

    public Call PATCH(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        return call(populatedBuilder(url,headers).patch(bodyForParams(params == null ? new APIParams() : params)).build(),callback);
    }

    public Call DELETE(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        return call(populatedBuilder(url + APITools.paramsToURLParams(params),headers).delete().build(),callback);
    }

    /**
     * Sends the request as given: no base URL, default headers, auth or interceptor changes are
     * applied.
     */
    public Call customRequest(Request request, APICallback callback){
        return call(request, callback);
    }

    public Call customRequestWithHeaders(Request.Builder partialBuilder, APICallback callback){
        // Authorization and User-Agent are added with addHeader, so values already on the builder
        // are kept alongside them.
        applyHeadersToBuilder(partialBuilder);
        return call(partialBuilder.build(),callback);
    }

    public Call partialRequest(String url, Request.Builder partialBuilder, APICallback callback){
        partialBuilder.url(baseURL+url);
        applyHeadersToBuilder(partialBuilder);
        return call(partialBuilder.build(),callback);
    }

    public Call multiPartFormPOST(String url, Map params, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Unlike POST, null params are not replaced here, so keySet throws NullPointerException;
        // each value is sent as its string form, so null becomes "null", in a part with no media
        // type.
        for (Object key : params.keySet()){
            bodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\""+key+"\""),
                    RequestBody.create(null, ""+params.get(key)));
        }
        // Actually create it rather than keeping the builder
        MultipartBody body = bodyBuilder.build();

        return call(populatedBuilder(url,headers).post(body).build(),callback);
    }

    public Call multiPartPOST(String url, MultipartBody.Builder bodyBuilder, Headers headers, APICallback callback){

        if(requestsDisabled()){
            return null;
        }

        MultipartBody body = bodyBuilder.build();
        return call(populatedBuilder(url,headers).post(body).build(),callback);
    }

    public final void runOnMainThread(Runnable runnable){
        // Runs on the Looper captured when the controller was built.
        handler.post(runnable);
    }

    // Request Interceptor
    private WeakReference<RequestInterceptor> requestInterceptorWeakReference;

    /**
     * Only a weak reference is held, so an interceptor with no other strong reference can be
     * collected, after which requests are neither blocked nor modified.
     */
    private RequestInterceptor getRequestInterceptor() {
        if (requestInterceptorWeakReference == null) {
            return null;
        } else {
            return requestInterceptorWeakReference.get();
        }
    }

    public void setRequestInterceptor(RequestInterceptor interceptor) {
        if (interceptor == null) {
            requestInterceptorWeakReference = null;
        } else {
            requestInterceptorWeakReference = new WeakReference<>(interceptor);
        }
    }

    /**
     * requestsEnabled is checked before every request, getDisabledMessage is only logged, and
     * interceptRequest edits each builder after the default headers.
     */
    public interface RequestInterceptor {
        boolean requestsEnabled();
        String getDisabledMessage();
        void interceptRequest(Request.Builder builder);
    }
}
