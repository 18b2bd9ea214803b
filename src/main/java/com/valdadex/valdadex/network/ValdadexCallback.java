package com.valdadex.valdadex.network;

import com.evdelix.apimanager.APICallback;
import com.evdelix.apimanager.APIErrorCode;
import com.evdelix.apimanager.APITools;
import com.evdelix.apimanager.GsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.managers.CoreManager;

/**
 * Callback for ServiceManager requests. The parsed body always arrives as a GsonObject (a top-level
 * array is wrapped as its "data", anything else becomes APITools.NullGson). On failure the server's
 * envelope code and message are passed as apiCode and apiMessage; without them the transport
 * message is the code, and the message is the HTTP status text or, for transport failures, a
 * generic text, so apiMessage is never null on failure.
 */
public abstract class ValdadexCallback extends APICallback {

    public abstract void onResult(boolean success, int statusCode, String apiCode, String apiMessage, GsonObject response);

    /**
     * sentToken is the Authorization value the request carried; AuthWrappedCallback uses it to see
     * whether the token was refreshed meanwhile.
     */
    public void onResultWithToken(boolean success, int statusCode, String apiCode, String apiMessage, GsonObject response, String sentToken) {
        onResult(success, statusCode, apiCode, apiMessage, response);
    }

    @Override
    public void onResult(boolean success, int code, String msg, Object object, String accessToken) {
        GsonObject response;
        if (object instanceof GsonObject) {
            response = (GsonObject) object;
        } else if (object instanceof JsonArray) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("data", (JsonArray) object);
            response = new GsonObject(wrapper);
        } else {
            response = APITools.NullGson;
        }
        String apiCode = response.optString("code", null);
        String apiMessage = response.optString("message", null);
        if (!success) {
            if (apiCode == null) apiCode = msg;
            // Transport failures (status 0 or the APIErrorCode range) get the generic text, not the
            // exception's own message.
            boolean transportError = code == 0 || code >= APIErrorCode.Canceled;
            if (apiMessage == null || apiMessage.isEmpty()) {
                apiMessage = transportError || msg == null || msg.isEmpty() ? CoreManager.getString(R.string.misc_generic_error) : msg;
            }
        }
        onResultWithToken(success, code, apiCode, apiMessage, response, accessToken);
    }
}
