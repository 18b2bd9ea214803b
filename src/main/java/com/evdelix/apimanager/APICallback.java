/*
 * Turns OkHttp's raw callback into result hooks that subclasses override. onFailure maps the
 * IOException to an APIErrorCode. onResponse reads the body and tries a JSON object parse, then a
 * JSON array parse, then raw text if the controller allows it. Every path ends in callResult,
 * which marks any status of 400 or more as failure, then runs onSuccess or onFailure, the
 * five-argument onResult and finally onResult with the Response. APIController.call attaches the
 * controller before enqueueing; its flags pick GSON or org.json, whether empty or HTML bodies
 * succeed, and whether hooks are posted to its Handler.
 */
package com.evdelix.apimanager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class APICallback implements Callback {

    /**
     * Shared by all instances: each new callback takes the current value and then increments it,
     * so ids run 0, 1, 2 in creation order; ids appear only in log messages.
     */
    private static int CURRENT_ID;
    private static final String TAG = "APICallback";

    /**
     * Stays null unless APIController.call attaches one; while null, parsing uses org.json, an
     * empty body fails, HTML is not accepted and hooks run on the thread that delivered the
     * result.
     */
    private APIController attachedController = null;
    private final int callbackID = CURRENT_ID++;

    public final void setAttachedController(APIController controller){
        attachedController = controller;
    }

    /**
     * Failure paths and the empty-body success path pass this shared sentinel as the result
     * object, so subclasses test for it with jsonIsNull rather than a null check.
     */
    private JSONObject nullJSON(){
        APILog.w(TAG,"Warning, callback with id "+callbackID+" is returning null JSON!");
        return APITools.NullJson;
    }

    /**
     * Identity comparison, so a separately built empty JSONObject is not treated as the sentinel.
     */
    protected final boolean jsonIsNull(JSONObject json){
        return json == APITools.NullJson;
    }

    //                       *----------------*
    //********************** *---- Results ----* **************************

    // -------------------------
    // Self Delegates
    // -------------------------
    public void onFailure(int code, String msg, Object object){ }
    /**
     * Called only when the final success flag is true, before both onResult overloads.
     */
    public void onSuccess(int code, String msg, Object object){ }
    /**
     * Runs after onSuccess or onFailure; accessToken is the request's Authorization header, or
     * null when there was no response.
     */
    public void onResult(boolean success, int code, String msg, Object object, String accessToken) { }

    /**
     * Runs last, after the other hooks; response is null when the call failed before any response
     * arrived.
     */
    public void onResult(boolean success, Response response){ }
    /**
     * Runs before the error is mapped and before any result hook.
     */
    public void interceptFailure(Call call, IOException e){ }
    /**
     * Runs before the body is read, on OkHttp's callback thread.
     */
    public void interceptResponse(Response response){ }

    //                        *---------------*
    //********************** *---- Overview ---* **************************

    @Override
    public final void onFailure(Call call, IOException e) {

        // The order of checks in the chain below matters only for exceptions that match more than
        // one type; a failure matching none of them, whose message is not exactly "Canceled",
        // becomes GeneralError.
        APILog.e(TAG,"API Call failed ["+callbackID+"]: " + e.getMessage());

        // Lets subclasses see the raw failure before it is handled
        interceptFailure(call,e);

        // Any connection error is treated as missing internet access
        int errorCode = (e instanceof ConnectException) ?
                APIErrorCode.NoInternet :
                (e instanceof UnknownHostException) ?
                    APIErrorCode.UnknownHost :
                        (e instanceof SSLHandshakeException) ?
                            APIErrorCode.SSLException :
                            (e instanceof SocketTimeoutException) ?
                                APIErrorCode.TimeOut :
                                (e.getMessage()!=null && e.getMessage().equals("Canceled")) ?
                                    APIErrorCode.Canceled : APIErrorCode.GeneralError;

        if(errorCode == APIErrorCode.GeneralError){
            APILog.w(TAG, "Unhandled error of type",e.getClass());
        }

        // No Response is passed, so callResult finds no Authorization header and onResult receives
        // a null response.
        callResult(false,
                errorCode,
                e.getMessage(),
                nullJSON(),
                null);
    }

    @Override
    public final void onResponse(Call call, Response response){

        // Called on OkHttp's callback thread even when the other hooks are posted to the Handler.
        interceptResponse(response);

        String text;
        try{
            // peekBody copies the whole body without consuming it, so onResult(boolean, Response)
            // can still read the response; if reading fails the text becomes empty and follows the
            // empty-body branch.
            text = response.peekBody(Long.MAX_VALUE).string();
        }catch (Exception e){
            APILog.e(TAG,"Error reading body! " + e.getMessage());
            text = "";
        }

        int code = response.code();
        String msg = response.message();

        // An empty body, such as a 204 or any HEAD response, counts as success under the default
        // allowEmptyResponses, although callResult still turns it into failure when the code is
        // 400 or more.
        if(text.length() == 0) {
            if(attachedController != null && attachedController.allowEmptyResponses){

                callResult(true,
                        response.code(),
                        response.message(),
                        nullJSON(),
                        response);

            } else {
                APILog.e(TAG, "Error empty response for API call " + callbackID);
                callResult(false,
                        code,
                        msg,
                        nullJSON(),
                        response);
            }

        } else if(!parseJSON(text,code,msg,response)){
            // Reached only when the text is not a JSON object; a JSON array such as [1,2] succeeds
            // here.
            if(!parseJSONArray(text,code,msg,response)){

                if(attachedController != null && attachedController.allowHTMLResponse){
                    // parseHTML hands the raw text to the hooks as a String.
                    if(!parseHTML(text,code,msg,response)){
                        APILog.e(TAG, "Error parsing response for API call " + callbackID);
                        APILog.d(text);
                        callResult(false,
                                code,
                                msg,
                                nullJSON(),
                                response);
                    }
                }else{
                    APILog.e(TAG, "Error parsing response for API call " + callbackID);
                    APILog.d(text);

                    callResult(false,
                            code,
                            msg,
                            nullJSON(),
                            response);
                }

            }
        }
    }

    /**
     * Returns true only after dispatching the result. Any parsing exception, including a GSON value
     * that is not an object, yields false so the next parser is tried.
     */
    private boolean parseJSON(String text, int code, String msg, Response response ){
        Object parsed;
        try {
            if(attachedController != null && attachedController.useGSON){
                // On the GSON path an array body is parsed here and then again in parseJSONArray,
                // because getAsJsonObject throws for anything but an object.
                JsonElement je = attachedController.jsonParser.parse(text);
                GsonObject obj = new GsonObject(je.getAsJsonObject());
                parsed = obj;

            }else{
                JSONObject json = new JSONObject(text);
                parsed = json;
            }
        } catch (Exception e) {
            // Error - not a JSONObject
            // Response will be passed on to JSONArray parser, if that fails then the error will be logged
            return false;
        }
        // callResult is outside the try, so an exception thrown by a hook is not taken for a parse
        // failure.
        callResult(true,
                code,
                msg,
                parsed,
                response);
        return true;
    }

    private boolean parseJSONArray(String text, int code, String msg, Response response ){
        try {
            if(attachedController != null && attachedController.useGSON){
                JsonElement je = attachedController.jsonParser.parse(text);
                JsonArray array = je.getAsJsonArray();
                // callResult is inside the try, so when hooks run synchronously an exception they
                // throw is caught below and the response continues down the fallback path.
                callResult(true,
                        code,
                        msg,
                        array,
                        response);
            }else{
                JSONArray array = new JSONArray(text);
                callResult(true,
                        code,
                        msg,
                        array,
                        response);
            }
            return true;
        } catch (Exception e) {
            // Error - not a JSONArray or invalid JSON
            return false;
        }
    }

    private boolean parseHTML(String text, int code, String msg, Response response){
        callResult(true,
                code,
                msg,
                text,
                response);
        return true;
    }

    /**
     * Holds the final outcome so it can be run now or posted to the controller's Handler.
     */
    private class CallbackRunnable implements Runnable {
        private final boolean success;
        private final int code;
        private final String message;
        private final Object json;
        private final String accessToken;

        private CallbackRunnable(boolean success, int code, String message, Object json, String bearer){
            this.success = success;
            this.code = code;
            this.message = message;
            this.json = json;
            this.accessToken = bearer;
        }

        @Override
        public void run() {
            if(success){
                onSuccess(code, message, json);
            }else{
                onFailure(code, message, json);
            }
            onResult(success, code, message, json, accessToken);
        }
    }

    private void callResult(final boolean success, final int code,
                            final String message,
                            final Object json, final Response response ){

        // Example: a 404 whose body parses as JSON reaches here with success true and leaves with
        // false, so onFailure receives the parsed object.
        boolean actualSuccess = success;

        // Coded as success despite being 400 or more?
        if(code >= 400){
            actualSuccess = false;
        }

        String bearer = null;
        if(response != null){
            // Reads the request's header, which holds the Basic value from setBasicAuth or
            // whatever the interceptor set.
            bearer = response.request().header("Authorization");
        }

        CallbackRunnable runnable = new CallbackRunnable(actualSuccess,code,message,json,bearer);

        // Is our callback running on the UIThread or is it safe to just do it in the bg thread
        if(attachedController != null){

            if(attachedController.respondOnUIThread){

                // Handler runs posts in order, so the Response-based onResult always runs after
                // the other hooks.
                attachedController.runOnMainThread(runnable);

                // Posted after the runnable so it runs once the other callbacks are done
                final boolean finalSuccess = actualSuccess;
                attachedController.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onResult(finalSuccess, response);
                    }
                });

            }else{
                // Run now!
                runnable.run();
                // Same order as the posted path, but on OkHttp's callback thread.
                onResult(actualSuccess, response);
            }

        }else{
            APILog.w(TAG,"API call "+ callbackID +" has no attached controller, response will be async!");
            // Run now!
            runnable.run();
            // Without a controller the hooks run on the thread that delivered the result, in the
            // same order.
            onResult(actualSuccess, response);
        }

    }

}
