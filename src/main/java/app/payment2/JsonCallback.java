/*
 * Callback that receives a JSONObject result and an Exception in one call.
 */
package app.payment2;

import org.json.JSONObject;

public interface JsonCallback {

    void onResult(JSONObject data, Exception error);
}
